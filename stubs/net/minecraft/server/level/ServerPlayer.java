// Stand-in for Minecraft's ServerPlayer: a permission level, a game mode and the chat messages it received.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final java.util.List<Component> messages = new java.util.ArrayList<>();
    private final int permissionLevel;
    private final boolean creative;

    public ServerPlayer(ServerLevel level, net.minecraft.world.phys.Vec3 position, float yRot, float xRot, int permissionLevel, boolean creative) {
        super(level, position, yRot, xRot);
        this.permissionLevel = permissionLevel;
        this.creative = creative;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level; }
    public boolean hasPermissions(int level) { return permissionLevel >= level; }
    public boolean isCreative() { return creative; }
    /**
     * Stores the message in messages; Minecraft sends it to the client.
     */
    public void sendSystemMessage(Component message) { messages.add(message); }
}
