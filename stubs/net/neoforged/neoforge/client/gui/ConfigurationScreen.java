// Stand-in for NeoForge's ConfigurationScreen: draws each setting of the mod with its value.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    /**
     * The parent is dropped, so closing clears the screen rather than reopening the parent as
     * NeoForge does.
     */
    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(net.minecraft.network.chat.Component.translatable("neoforge.configuration.uitext.title"));
        this.container = container;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawCenteredString(font, title, width / 2, 15, 0xFFFFFF);
        int y = 40;
        for (var spec : container.configs) {
            for (var v : spec.values()) g.drawCenteredString(font, v.name + " = " + v.get(), width / 2, y += 12, 0xFFFFFF);
        }
    }
}
