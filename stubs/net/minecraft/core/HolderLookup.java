// Stand-in for Minecraft's HolderLookup: blocks are looked up by id where they are read.
package net.minecraft.core;

public interface HolderLookup {
    interface RegistryLookup<T> {
    }

    interface Provider {
        /**
         * Never throws here, unlike Minecraft.
         */
        default <T> RegistryLookup<T> lookupOrThrow(net.minecraft.core.registries.Registries.ResourceKey<T> key) { return new RegistryLookup<>() { }; }
    }
}
