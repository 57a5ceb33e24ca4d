// Stand-in for Minecraft's client: the local player, the client level, the open screen (640x360 GUI) and the renderers.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final RenderBuffers renderBuffers = new RenderBuffers(new MultiBufferSource.BufferSource());
    public net.minecraft.client.player.LocalPlayer player;
    public net.minecraft.world.level.Level level;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
    /**
     * Each call makes a new dispatcher, unlike Minecraft, which returns one shared instance.
     */
    public net.minecraft.client.renderer.block.BlockRenderDispatcher getBlockRenderer() { return new net.minecraft.client.renderer.block.BlockRenderDispatcher(); }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(640, 360);
    }

    public record RenderBuffers(MultiBufferSource.BufferSource bufferSource) {
    }
}
