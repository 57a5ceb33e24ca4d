package dev.galsavan.data;

/**
 * A vehicle prefab backed by a single {@code .nbt} schematic file.
 *
 * @param id            stable identifier used over the network
 * @param displayName   label shown in the blueprint GUI
 * @param schematicFile the .nbt file name looked up under {@code schematics/}
 */
public record VehiclePrefab(String id, String displayName, String schematicFile) {
}
