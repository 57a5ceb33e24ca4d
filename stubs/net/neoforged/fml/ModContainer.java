// Stand-in for FML's ModContainer: loads the mod's config files with night-config and keeps its extension points.
package net.neoforged.fml;

import java.util.*;
import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public final List<ModConfigSpec> configs = new ArrayList<>();
    private final String modId;
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(net.neoforged.fml.config.ModConfig.Type type, ModConfigSpec spec) {
        String file = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        CommentedConfig loaded = new TomlParser().parse(net.neoforged.fml.loading.FMLPaths.CONFIGDIR.get().resolve(file), FileNotFoundAction.READ_NOTHING);
        // Loaded values aren't checked against their ranges, whereas NeoForge corrects
        // out-of-range values.
        spec.values().forEach(v -> v.load(loaded.get(v.name)));
        configs.add(spec);
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }
    public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensions.get(point))); }
}
