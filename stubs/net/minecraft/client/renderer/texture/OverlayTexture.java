// Stand-in for Minecraft's OverlayTexture.
package net.minecraft.client.renderer.texture;

public interface OverlayTexture {
    /**
     * Minecraft's NO_OVERLAY is not 0.
     */
    int NO_OVERLAY = 0;
}
