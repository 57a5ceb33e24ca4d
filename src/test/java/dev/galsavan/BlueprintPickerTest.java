/*
 * Drives the Blueprint's vehicle picker as a player would. A client-side use opens the screen,
 * clicking a card's drawn name stores the id on the held stack, and Paste sends the request that
 * the server answers in chat. Each test starts from enterWorld's fresh players and Blueprints, so
 * nothing carries over between tests.
 */
package dev.galsavan;

import static org.junit.jupiter.api.Assertions.*;

import dev.galsavan.example.Example;
import dev.galsavan.gui.BlueprintScreen;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlueprintPickerTest {
    /**
     * The Paste button is found by its translation key, which is the text drawn for a translatable
     * label here.
     */
    private static final String PASTE = "gui.aeronautics_prefab.paste";
    /**
     * One client for the whole run; only its player, level and screen change between tests.
     */
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeAll
    static void start() throws Exception {
        // An empty map starts from an empty config folder, so every setting keeps its default.
        TestGame.start(Map.of());
    }

    private ServerPlayer rightClick() {
        // Creative (survival false) at the origin, facing south with level pitch; the use runs on
        // the client level, so it opens the picker.
        ServerPlayer player = Example.enterWorld(new Vec3(0.5, 64, 0.5), 0, 0, false);
        GalsaVan.BLUEPRINT_ITEM.get().use(mc.level, mc.player, InteractionHand.MAIN_HAND);
        return player;
    }

    @Test
    void choiceIsRememberedOnTheHeldBlueprintAndPasted() {
        ServerPlayer player = rightClick();
        ItemStack held = mc.player.getMainHandItem();
        Example.click(mc.screen, "Gunboat");
        // The stack itself changed, and it holds the lower-case id, not the drawn name.
        assertEquals("gunboat", BlueprintItem.getSelectedVehicleId(held));
        Example.click(mc.screen, PASTE);
        // A successful paste closes the picker.
        assertNull(mc.screen);
        assertEquals(List.of("Pasted Gunboat."), TestGame.chat(player));

        // Reopened, the picker starts on the remembered vehicle; on the server, use opens nothing.
        GalsaVan.BLUEPRINT_ITEM.get().use(player.serverLevel(), player, InteractionHand.MAIN_HAND);
        assertNull(mc.screen);
        GalsaVan.BLUEPRINT_ITEM.get().use(mc.level, mc.player, InteractionHand.MAIN_HAND);
        // No card is clicked: the picker starts on gunboat, so Paste is active at once and a
        // second message follows.
        Example.click(mc.screen, PASTE);
        assertEquals(List.of("Pasted Gunboat.", "Pasted Gunboat."), TestGame.chat(player));
    }

    @Test
    void pasteIsInactiveUntilAVehicleIsChosenAndScrolledCardsTakeClicks() {
        ServerPlayer player = rightClick();
        // With no vehicle chosen, Paste is inactive, so the picker stays open and nothing reaches
        // the server.
        Example.click(mc.screen, PASTE);
        assertInstanceOf(BlueprintScreen.class, mc.screen);
        assertEquals(List.of(), TestGame.chat(player));

        // Two columns: the last card lies below the screen until it is scrolled into view.
        mc.screen.init(240, 200);
        // Unscrolled, the last card is drawn at or below y 200, where click finds no match and
        // throws; a large downward scroll lifts it into view.
        mc.screen.mouseScrolled(0, 0, 0, -100);
        Example.click(mc.screen, "Survival Helicoal");
        assertEquals("survivalhelicoal", BlueprintItem.getSelectedVehicleId(mc.player.getMainHandItem()));
    }
}
