// Stand-in for Minecraft's StructurePlaceSettings: no transform, no entities.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
    /**
     * The flag is dropped; Minecraft stores it for placement.
     */
    public StructurePlaceSettings setIgnoreEntities(boolean ignoreEntities) { return this; }
}
