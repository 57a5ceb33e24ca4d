// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    /**
     * Minecraft's takes the client and connection, not a position.
     */
    public LocalPlayer(net.minecraft.world.level.Level level, net.minecraft.world.phys.Vec3 position, float yRot, float xRot) {
        super(level, position, yRot, xRot);
    }
}
