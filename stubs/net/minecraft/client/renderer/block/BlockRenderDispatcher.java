// Stand-in for Minecraft's BlockRenderDispatcher: records a unit cube where the pose puts a block; air draws nothing.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class BlockRenderDispatcher {
    public void renderSingleBlock(BlockState state, com.mojang.blaze3d.vertex.PoseStack pose, MultiBufferSource buffers, int light, int overlay,
            net.neoforged.neoforge.client.model.data.ModelData data, RenderType type) {
        double[] t = pose.last();
        if (!state.isAir()) buffers.getBuffer(type).drawn().add(new AABB(t[0], t[1], t[2], t[0] + 1, t[1] + 1, t[2] + 1));
    }
}
