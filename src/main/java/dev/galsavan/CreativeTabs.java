/*
 * Registers one creative-mode tab through a deferred register, titled by a translation key built
 * from the mod id and listing only the blueprint item.
 */
package dev.galsavan;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CreativeTabs {
    private CreativeTabs() {
    }

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, GalsaVan.MODID);

    /**
     * The icon and item list are given as lambdas, so the blueprint item is fetched only when the
     * tab is built or shown, not when this class loads.
     */
    public static final Supplier<CreativeModeTab> TAB = TABS.register("aeronautics_tab", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup." + GalsaVan.MODID))
                    .icon(() -> new ItemStack(GalsaVan.BLUEPRINT_ITEM.get()))
                    .displayItems((parameters, output) -> {
                        output.accept(GalsaVan.BLUEPRINT_ITEM.get());
                    })
                    .build()
    );
}
