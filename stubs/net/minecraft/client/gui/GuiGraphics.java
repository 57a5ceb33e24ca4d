// Stand-in for Minecraft's GuiGraphics: records the strings drawn and where; shapes draw nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final java.util.List<Text> drawn = new java.util.ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }
    public void drawCenteredString(Object font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }
    public void drawCenteredString(Object font, String text, int x, int y, int color) { drawn.add(new Text(text, x + (int) pose.last()[0], y + (int) pose.last()[1])); }
    public void fill(int x0, int y0, int x1, int y1, int color) { }
    public void renderOutline(int x, int y, int width, int height, int color) { }
    /**
     * Clips nothing here, unlike Minecraft, so text outside the box is still recorded.
     */
    public void enableScissor(int x0, int y0, int x1, int y1) { }
    public void disableScissor() { }

    public record Text(String text, int x, int y) {
    }
}
