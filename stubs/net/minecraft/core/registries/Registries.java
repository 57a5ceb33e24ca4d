// Stand-in for Minecraft's Registries, with its ResourceKey.
package net.minecraft.core.registries;

public interface Registries {
    ResourceKey<net.minecraft.world.level.block.Block> BLOCK = new ResourceKey<>();
    ResourceKey<net.minecraft.world.item.CreativeModeTab> CREATIVE_MODE_TAB = new ResourceKey<>();

    final class ResourceKey<T> {
    }
}
