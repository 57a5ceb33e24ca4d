/*
 * Shows every registered vehicle prefab as a centered, scrollable grid of cards, lets the player
 * pick one and asks the server to paste it. The starting selection is read from the blueprint
 * stack, and each card click writes the new id back onto that stack. render and mouseClicked
 * compute the same grid from columns() and scrollOff, so their geometry must stay in step. The
 * paste button stays inactive until a prefab is selected.
 */
package dev.galsavan.gui;

import dev.galsavan.BlueprintItem;
import dev.galsavan.VehicleRegistry;
import dev.galsavan.data.VehiclePrefab;
import dev.galsavan.network.PasteVehiclePacket;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client-side vehicle picker for the blueprint item.
 * Lists every prefab from {@link VehicleRegistry} scrollable; clicking
 * the paste button sends the choice to the server via {@link PasteVehiclePacket}
 * and closes the screen.
 */
public class BlueprintScreen extends Screen {

    private static final int CARD_W = 100;
    private static final int CARD_H = 70;
    private static final int GAP = 10;

    private final ItemStack blueprintStack;

    private VehiclePrefab selected;
    private Button pasteButton;
    private double scrollOff = 0;

    /**
     * With an empty stack no selection is restored, and clicks are never stored on an item.
     */
    public BlueprintScreen() { this(ItemStack.EMPTY); }

    public BlueprintScreen(ItemStack blueprintStack) {
        super(Component.translatable("gui.aeronautics_prefab.blueprint"));
        this.blueprintStack = blueprintStack;

        String currentId = BlueprintItem.getSelectedVehicleId(blueprintStack);
        // A missing or unknown id leaves selected null, which keeps the paste button inactive in
        // init.
        this.selected = VehicleRegistry.byId(currentId).orElse(null);
    }

    /**
     * Keeps a 10-pixel margin on each side; e.g. width 450 gives (450 - 20 + 10) / 110 = 4
     * columns, and width 200 gives 190 / 110 = 1.
     */
    private int columns() {
        // at least one column, at most four
        return Math.max(1, Math.min(4, (width - 20 + GAP) / (CARD_W + GAP)));
    }

    @Override
    protected void init() {
        // The null check guards the callback as well, since the button's active flag is its only
        // other gate.
        this.pasteButton = Button.builder(Component.translatable("gui.aeronautics_prefab.paste"), b -> {
                    if (selected != null) {
                        PacketDistributor.sendToServer(new PasteVehiclePacket(selected.id()));
                        onClose();
                    }
                })
                .bounds(width / 2 - 60, height - 30, 120, 20)
                .build();
        // init runs again when the window is resized, so the button is rebuilt with the current
        // selection state.
        pasteButton.active = selected != null;
        addRenderableWidget(pasteButton);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int cols = columns();
        int rows = (int) Math.ceil((double) VehicleRegistry.VEHICLES.size() / cols);
        // Content height minus the visible band; e.g. 10 prefabs in 4 columns is 3 rows, 240 px,
        // so a 240-high screen allows 240 - 160 = 80 px of scroll.
        double maxScroll = Math.max(0, rows * (CARD_H + GAP) - (height - 80));
        // Each wheel notch moves 15 px; wheel up gives positive scrollY, which lowers the offset,
        // and the result is clamped to [0, maxScroll].
        scrollOff = Math.max(0, Math.min(maxScroll, scrollOff - scrollY * 15));
        return true;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, title, width / 2, 15, 0xFFFFFF);

        List<VehiclePrefab> vehicles = VehicleRegistry.VEHICLES;
        int cols = columns();
        int rowWidth = cols * CARD_W + (cols - 1) * GAP;
        int startX = (width - rowWidth) / 2;

        // Clips the cards to the band between the title and the paste button; the translate below
        // then shifts them by the scroll offset.
        g.enableScissor(0, 35, width, height - 40);
        g.pose().pushPose();
        g.pose().translate(0, -scrollOff, 0);

        for (int i = 0; i < vehicles.size(); i++) {
            VehiclePrefab v = vehicles.get(i);
            int x = startX + (i % cols) * (CARD_W + GAP);
            int y = 40 + (i / cols) * (CARD_H + GAP);

            // Mouse coordinates are not translated by the pose, so the card's bounds are shifted
            // by scrollOff instead.
            boolean hovered = mouseX >= x && mouseX < x + CARD_W && mouseY >= y - scrollOff && mouseY < y + CARD_H - scrollOff;
            // The selected colour takes priority over the hover colour.
            int fill = v == selected ? 0xCC2E7D32 : hovered ? 0xCC444444 : 0xCC222222;
            g.fill(x, y, x + CARD_W, y + CARD_H, fill);
            g.renderOutline(x, y, CARD_W, CARD_H, v == selected ? 0xFF66BB6A : 0xFF555555);

            g.drawCenteredString(font, v.displayName(), x + CARD_W / 2, y + CARD_H / 2 - 4, 0xFFFFFF);
        }

        g.pose().popPose();
        g.disableScissor();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets such as the paste button get the click first, so a click on them is not also
        // read as a card click.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;

        List<VehiclePrefab> vehicles = VehicleRegistry.VEHICLES;
        int cols = columns();
        int rowWidth = cols * CARD_W + (cols - 1) * GAP;
        int startX = (width - rowWidth) / 2;

        for (int i = 0; i < vehicles.size(); i++) {
            int x = startX + (i % cols) * (CARD_W + GAP);
            // Uses the same layout as render, shifted by scrollOff and truncated to int, so clicks
            // land on the drawn cards.
            int y = (int) (40 + (i / cols) * (CARD_H + GAP) - scrollOff);
            if (mouseX >= x && mouseX < x + CARD_W && mouseY >= y && mouseY < y + CARD_H) {
                selected = vehicles.get(i);
                // remember the choice on the blueprint item for next time
                if (!blueprintStack.isEmpty()) {
                    BlueprintItem.setSelectedVehicleId(blueprintStack, selected.id());
                }
                pasteButton.active = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while the picker is open.
        return false;
    }
}
