// Stand-in for Minecraft's LevelRenderer: records the line box where the pose puts it.
package net.minecraft.client.renderer;

import net.minecraft.world.phys.AABB;

public interface LevelRenderer {
    static void renderLineBox(com.mojang.blaze3d.vertex.PoseStack pose, MultiBufferSource.VertexConsumer buffer, double minX, double minY, double minZ,
            double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
        double[] t = pose.last();
        buffer.drawn().add(new AABB(minX + t[0], minY + t[1], minZ + t[2], maxX + t[0], maxY + t[1], maxZ + t[2]));
    }
}
