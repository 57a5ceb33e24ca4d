/*
 * Builds, once at class load, the fixed list of pasteable vehicles: nine built-in schematics plus
 * every file ending in .nbt, in any case, found directly in the config schematics folder. Entries
 * are keyed by id in insertion order. A config file whose id matches a built-in one replaces that
 * entry while keeping its place in the list. Lookups by id go through byId over the resulting
 * read-only list.
 */
package dev.galsavan;

import dev.galsavan.data.VehiclePrefab;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VehicleRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger("GalsaVan");

    private VehicleRegistry() {
    }

    /**
     * Computed when the class is first used, so files added to the folder later are not picked up
     * while the game runs.
     */
    public static final List<VehiclePrefab> VEHICLES = loadVehicles();

    private static List<VehiclePrefab> loadVehicles() {
        // LinkedHashMap keeps the built-in order first, and a later put with the same id
        // overwrites the value without moving it.
        Map<String, VehiclePrefab> vehicleMap = new LinkedHashMap<>();

        // Load in-jar default schematics
        List<VehiclePrefab> defaults = List.of(
                new VehiclePrefab("a2", "A2", "a2.nbt"),
                new VehiclePrefab("airship_base", "Airship Base", "airshipbase.nbt"),
                new VehiclePrefab("da_yun", "Da Yun", "da_yun.nbt"),
                new VehiclePrefab("gunboat", "Gunboat", "gunboat.nbt"),
                new VehiclePrefab("helic_ptero", "Helic Ptero", "helic_ptero.nbt"),
                new VehiclePrefab("jx_hermes_ultra_brass", "Jx Hermes Ultra Brass", "jx_hermes_ultra_brass.nbt"),
                new VehiclePrefab("mini_airship", "Mini Airship", "mini_airship.nbt"),
                new VehiclePrefab("sledoger_t", "Sledoger T", "sledoger_t.nbt"),
                new VehiclePrefab("survivalhelicoal", "Survival Helicoal", "survivalhelicoal.nbt")
        );

        for (VehiclePrefab v : defaults) {
            vehicleMap.put(v.id(), v);
        }

        // Scan config/aeronautics_prefab/schematics
        Path schematicsDir = FMLPaths.CONFIGDIR.get().resolve("aeronautics_prefab").resolve("schematics");
        try {
            // Creating the folder when it is absent lets a fresh install list it without error; an
            // IOException here or while opening the listing is logged, and the entries gathered so
            // far are still returned.
            if (!Files.exists(schematicsDir)) {
                Files.createDirectories(schematicsDir);
            }
            try (Stream<Path> paths = Files.list(schematicsDir)) {
                paths.filter(p -> p.toString().toLowerCase().endsWith(".nbt"))
                        .forEach(p -> {
                            String fileName = p.getFileName().toString();
                            // The id is the file name without its last extension, e.g.
                            // "Gunboat.NBT" gives id "Gunboat".
                            String id = fileName.substring(0, fileName.lastIndexOf('.'));
                            // Format name: "da_yun" -> "Da Yun"
                            String displayName = formatName(id);
                            vehicleMap.put(id, new VehiclePrefab(id, displayName, fileName));
                            LOGGER.info("Loaded custom schematic from config: {}", fileName);
                        });
            }
        } catch (IOException e) {
            LOGGER.error("Failed to scan config schematics directory", e);
        }

        return Collections.unmodifiableList(new ArrayList<>(vehicleMap.values()));
    }

    private static String formatName(String id) {
        // Empty pieces from repeated underscores are skipped, and only the first letter of each
        // word is upper-cased, so "my__big_ship" gives "My Big Ship" and "x_AB" gives "X AB".
        String[] words = id.replace('_', ' ').split(" ");
        StringBuilder sb = new StringBuilder();
        for (String w : words) {
            if (!w.isEmpty()) {
                sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1)).append(" ");
            }
        }
        return sb.toString().trim();
    }

    public static Optional<VehiclePrefab> byId(String id) {
        // A linear scan; ids are unique because the list comes from the map's values.
        return VEHICLES.stream().filter(v -> v.id().equals(id)).findFirst();
    }
}
