/*
 * Loads the mod with no config files and checks what loading registers: the Blueprint item, a
 * creative tab that shows only it, the paste payload as client-to-server, one config spec, and a
 * config screen factory the mod list can open.
 */
package dev.galsavan;

import static org.junit.jupiter.api.Assertions.*;

import dev.galsavan.example.Example;
import dev.galsavan.network.PasteVehiclePacket;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @Test
    void registersItemTabPayloadAndConfig() throws Exception {
        ModContainer container = TestGame.start(Map.of());

        assertInstanceOf(BlueprintItem.class, GalsaVan.BLUEPRINT_ITEM.get());
        CreativeModeTab tab = CreativeTabs.TAB.get();
        // The tab's title is its translation key, since a translatable text keeps its key here.
        assertEquals("itemGroup.aeronautics_prefab", tab.getDisplayName().getString());
        assertSame(GalsaVan.BLUEPRINT_ITEM.get(), tab.getIconItem().getItem());
        assertEquals(List.of(GalsaVan.BLUEPRINT_ITEM.get()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(PasteVehiclePacket.TYPE));
        assertEquals(List.of(Config.SPEC), container.configs);
        assertInstanceOf(ConfigurationScreen.class, Example.openConfigScreen(container));
    }
}
