// Stand-in for Minecraft's Screen: its buttons draw their labels and take clicks.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    /**
     * Always null here, whereas Minecraft's Screen gets the game's font.
     */
    protected final Object font = null;
    public int width, height;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        buttons.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T button) {
        buttons.add(button);
        return button;
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        buttons.forEach(b -> g.drawCenteredString(font, b.message, b.x + b.width / 2, b.y + b.height / 2, 0xFFFFFF));
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Button b : buttons) {
            // Any mouse button presses an active button here, but Minecraft's buttons answer only
            // the left button.
            if (b.active && mouseX >= b.x && mouseX < b.x + b.width && mouseY >= b.y && mouseY < b.y + b.height) {
                b.onPress.onPress(b);
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }
    public void onClose() { Minecraft.getInstance().setScreen(null); }
    public boolean isPauseScreen() { return true; }
}
