// Stand-in for NeoForge's RenderLevelStageEvent, with the camera.
package net.neoforged.neoforge.client.event;

public record RenderLevelStageEvent(Stage getStage, Camera getCamera, com.mojang.blaze3d.vertex.PoseStack getPoseStack) {
    public enum Stage { AFTER_TRANSLUCENT_BLOCKS }

    public record Camera(net.minecraft.world.phys.Vec3 getPosition) {
    }
}
