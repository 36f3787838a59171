// Stands in for the host's net.minecraftforge.common.ForgeConfigSpec (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    /** The loaded values by path (night-config); a value missing here answers its default. */
    private Config config = Config.inMemory();

    /** Takes the values read from the config file. */
    public void setConfig(Config config) {
        this.config = config;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T built = consumer.apply(this);
            return Pair.of(built, build());
        }

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        /** Comments only go into a written config file, and the stand-in writes none. */
        public Builder comment(String... lines) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec();
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            return List.copyOf(full);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        @Override
        public T get() {
            // Unbuilt or unloaded, this answers the default; the host's get throws
            // IllegalStateException then.
            Object raw = spec == null ? null : spec.config.get(path);
            T value = raw == null ? null : convert(raw);
            return value == null ? defaultValue : value;
        }

        public void set(T value) {
            spec.config.set(path, value);
        }

        /** The loaded value as T, or null when it is of the wrong kind. */
        @SuppressWarnings("unchecked")
        protected T convert(Object raw) {
            return defaultValue.getClass().isInstance(raw) ? (T) raw : null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        /** A number out of range is brought to the nearest bound, as the host corrects it. */
        @Override
        protected Integer convert(Object raw) {
            return raw instanceof Number number ? Math.max(min, Math.min(max, number.intValue())) : null;
        }
    }
}
