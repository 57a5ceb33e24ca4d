// Stand-in for Minecraft's MultiBufferSource: each buffer records the boxes drawn into it.
package net.minecraft.client.renderer;

import java.util.*;
import net.minecraft.world.phys.AABB;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    record VertexConsumer(List<AABB> drawn) {
    }

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, VertexConsumer> buffers = new HashMap<>();

        public VertexConsumer getBuffer(RenderType type) { return buffers.computeIfAbsent(type, t -> new VertexConsumer(new ArrayList<>())); }
        public void endBatch(RenderType type) { }
    }
}
