/*
 * Serves as the mod's entry point. It declares the blueprint item, and its constructor attaches
 * the item and creative-tab registers, the network payload registration and the common config to
 * the mod's loading. The paste packet travels only from client to server, where
 * VehiclePasteHandler.onPacket handles it.
 */
package dev.galsavan;

import com.mojang.logging.LogUtils;

import dev.galsavan.handlers.VehiclePasteHandler;
import dev.galsavan.network.PasteVehiclePacket;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(GalsaVan.MODID)
public class GalsaVan {
    public static final String MODID = "aeronautics_prefab";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    public static final DeferredItem<BlueprintItem> BLUEPRINT_ITEM =
            ITEMS.registerItem("blueprint", BlueprintItem::new, new Item.Properties());

    public GalsaVan(IEventBus modEventBus, ModContainer modContainer) {
        // Deferred registers only take effect once attached to the mod event bus, so both are
        // attached here in the constructor, before registry events fire.
        ITEMS.register(modEventBus);
        CreativeTabs.TABS.register(modEventBus);
        modEventBus.addListener(this::registerPayloads);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The string passed to the registrar is the payload protocol version.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
                PasteVehiclePacket.TYPE,
                PasteVehiclePacket.STREAM_CODEC,
                VehiclePasteHandler::onPacket
        );
    }
}
