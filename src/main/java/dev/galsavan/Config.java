/*
 * Declares the mod's settings on one shared builder and builds them into a spec, which the mod
 * registers as a common config; other code reads each value through get().
 */
package dev.galsavan;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue MAX_BLOCKS = BUILDER
            .comment("Maximum number of blocks a pasted vehicle may contain.")
            .defineInRange("maxBlocks", 30000, 1, 500000);

    public static final ModConfigSpec.IntValue SPAWN_DISTANCE = BUILDER
            .comment("How many blocks in front of the player the vehicle is centered.")
            .defineInRange("spawnDistance", 8, 0, 64);

    public static final ModConfigSpec.IntValue SPAWN_HEIGHT_OFFSET = BUILDER
            .comment("Vertical offset (blocks) of the vehicle's bottom relative to the player's feet.")
            .defineInRange("spawnHeightOffset", 3, -64, 256);

    public static final ModConfigSpec.BooleanValue REQUIRE_OP_OR_CREATIVE = BUILDER
            .comment("Only allow ops (permission level 2) and creative-mode players to paste vehicles.")
            .define("requireOpOrCreative", true);

    /**
     * This must stay after every define call: static fields initialize in source order, so a value
     * declared below this line would be missing from the built spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
