// Stand-in for NeoForge's event bus: every listener gets every event posted (each bus here carries one kind).
package net.neoforged.bus.api;

import java.util.function.Consumer;

public class IEventBus {
    private final java.util.List<Consumer<Object>> listeners = new java.util.ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    public void post(Object event) {
        listeners.forEach(l -> l.accept(event));
    }
}
