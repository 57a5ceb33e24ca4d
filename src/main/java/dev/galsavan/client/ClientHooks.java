package dev.galsavan.client;

import dev.galsavan.gui.BlueprintScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

/**
 * Client-only helpers, kept in their own class so screen classes are only loaded on the client.
 */
public final class ClientHooks {
    private ClientHooks() {
    }

    public static void openBlueprintScreen(ItemStack stack) {
        Minecraft.getInstance().setScreen(new BlueprintScreen(stack));
    }
}
