/*
 * Client-only entry point for the same mod id, loaded only in the client distribution alongside
 * the common entry point.
 */
package dev.galsavan;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = GalsaVan.MODID, dist = Dist.CLIENT)
public class GalsaVanClient {
    public GalsaVanClient(ModContainer container) {
        // Exposes the mod's config through the built-in configuration screen.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
