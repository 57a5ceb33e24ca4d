// Stand-in for Minecraft's ItemStack: an item and its data components.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents.DataComponentType;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(() -> null);
    private final Item item;
    private final java.util.Map<DataComponentType<?>, Object> components = new java.util.HashMap<>();

    public ItemStack(ItemLike item) {
        this.item = item.asItem();
    }

    public Item getItem() { return item; }
    /**
     * Only a null item counts as empty here, whereas Minecraft also checks for air and a count of
     * zero or less.
     */
    public boolean isEmpty() { return item == null; }
    public boolean is(Item other) { return item == other; }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
}
