// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
    /**
     * Properties are ignored here, unlike Minecraft, where they set stack size and components.
     */
    public Item(Properties properties) {
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(player.getItemInHand(hand));
    }

    public Item asItem() { return this; }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    public static class Properties {
    }
}
