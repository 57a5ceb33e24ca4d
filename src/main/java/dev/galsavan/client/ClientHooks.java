package dev.galsavan.client;

import dev.galsavan.gui.BlueprintScreen;

import net.minecraft.client.Minecraft;

/**
 * Client-only helpers, kept in their own class so screen classes are only loaded on the client.
 */
public final class ClientHooks {
    private ClientHooks() {
    }

    public static void openBlueprintScreen() {
        Minecraft.getInstance().setScreen(new BlueprintScreen());
    }
}
