// Stand-in for Minecraft's DataComponents, with its DataComponentType.
package net.minecraft.core.component;

public interface DataComponents {
    DataComponentType<net.minecraft.world.item.component.CustomData> CUSTOM_DATA = new DataComponentType<>();

    final class DataComponentType<T> {
    }
}
