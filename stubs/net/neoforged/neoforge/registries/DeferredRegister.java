// Stand-in for NeoForge's DeferredRegister: its entries are created when it is registered on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.item.Item;

public class DeferredRegister<T> {
    private final List<DeferredHolder<T, ?>> entries = new ArrayList<>();

    public static <T> DeferredRegister<T> create(net.minecraft.core.registries.Registries.ResourceKey<T> registry, String namespace) { return new DeferredRegister<>(); }
    public static Items createItems(String namespace) { return new Items(); }
    /**
     * Drops the name, which NeoForge combines with the namespace to form the entry's registry id.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) { return add(new DeferredHolder<>(factory)); }
    public void register(net.neoforged.bus.api.IEventBus bus) { entries.forEach(DeferredHolder::create); }

    <H extends DeferredHolder<T, ?>> H add(H holder) {
        entries.add(holder);
        return holder;
    }

    public static class Items extends DeferredRegister<Item> {
        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory, Item.Properties properties) {
            return add(new DeferredItem<>(() -> factory.apply(properties)));
        }
    }
}
