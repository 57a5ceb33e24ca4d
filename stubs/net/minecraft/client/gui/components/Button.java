// Stand-in for Minecraft's Button; the button is its own builder.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public boolean active = true;
    /**
     * Public fields here; Minecraft keeps x and y private behind getX and setX.
     */
    public int x, y, width, height;
    public final Component message;
    public final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }
    public Button build() { return this; }

    public Button bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
