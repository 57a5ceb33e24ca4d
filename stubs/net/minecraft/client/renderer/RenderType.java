// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

/**
 * An enum of two here; Minecraft's is a class of many.
 */
public enum RenderType {
    LINES, TRANSLUCENT;

    public static RenderType lines() { return LINES; }
    public static RenderType translucent() { return TRANSLUCENT; }
}
