// Stand-in for NeoForge's ModConfigSpec: each value is what the config file set, else its default.
package net.neoforged.neoforge.common;

import java.util.*;

public record ModConfigSpec(List<ConfigValue<?>> values) {
    public static class ConfigValue<T> implements java.util.function.Supplier<T> {
        public String name;
        T value;

        @SuppressWarnings("unchecked")
        public void load(Object loaded) {
            if (loaded != null) value = (T) (loaded instanceof Number n ? (Object) n.intValue() : loaded);
        }

        public T get() { return value; }
    }

    public static final class IntValue extends ConfigValue<Integer> {
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Drops the comment, which NeoForge writes into the config file.
         */
        public Builder comment(String comment) { return this; }
        public ModConfigSpec build() { return new ModConfigSpec(values); }
        /**
         * Min and max are ignored here; in NeoForge the range also bounds what the file may set.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(), name, defaultValue); }
        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(), name, defaultValue); }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
            value.name = name;
            value.value = defaultValue;
            values.add(value);
            return value;
        }
    }
}
