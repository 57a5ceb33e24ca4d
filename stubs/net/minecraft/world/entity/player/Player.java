// Stand-in for Minecraft's Player: a position, a look from yaw and pitch, and two hands.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
    protected final Level level;
    private final Vec3 position;
    private final double yaw, pitch;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};

    /**
     * Position and rotation are fixed at construction; this stub has no way to move or turn the
     * player.
     */
    public Player(Level level, Vec3 position, float yRot, float xRot) {
        this.level = level;
        this.position = position;
        yaw = Math.toRadians(yRot);
        pitch = Math.toRadians(xRot);
    }

    public Vec3 position() { return position; }
    public double getY() { return position.y; }
    public Vec3 getLookAngle() { return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)); }
    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack getMainHandItem() { return hands[0]; }
    public ItemStack getOffhandItem() { return hands[1]; }
}
