/*
 * Loads a schematic on first request and keeps its size and block list in memory for client
 * previews, keyed by vehicle id. getSize and getBlocks share one loader that fills both maps
 * together, so asking for either makes the other a cache hit. A missing vehicle or file, an absent
 * client level or a read error still caches a result, keeping whatever was read and falling back
 * to a 10x10x10 size, so that id is not loaded again while the game runs.
 */
package dev.galsavan.client;

import dev.galsavan.VehicleRegistry;
import dev.galsavan.data.VehiclePrefab;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SchematicSizeCache {
    private static final Logger LOGGER = LoggerFactory.getLogger("GalsaVan");

    private static final Map<String, int[]> SIZE_CACHE = new HashMap<>();
    private static final Map<String, List<GhostBlock>> BLOCK_CACHE = new HashMap<>();

    private SchematicSizeCache() {
    }

    /**
     * One block of the schematic: its position relative to the schematic origin and the block
     * state drawn there.
     */
    public record GhostBlock(BlockPos pos, BlockState state) {
    }

    public static int[] getSize(String vehicleId) {
        if (SIZE_CACHE.containsKey(vehicleId)) {
            return SIZE_CACHE.get(vehicleId);
        }
        loadTemplateData(vehicleId);
        return SIZE_CACHE.getOrDefault(vehicleId, new int[]{10, 10, 10});
    }

    public static List<GhostBlock> getBlocks(String vehicleId) {
        if (BLOCK_CACHE.containsKey(vehicleId)) {
            return BLOCK_CACHE.get(vehicleId);
        }
        loadTemplateData(vehicleId);
        return BLOCK_CACHE.getOrDefault(vehicleId, List.of());
    }

    private static synchronized void loadTemplateData(String vehicleId) {
        // Checking only SIZE_CACHE is enough because both maps are written together at the end of
        // every call.
        if (SIZE_CACHE.containsKey(vehicleId)) {
            return; // Another thread loaded it
        }
        int[] size = new int[]{10, 10, 10};
        List<GhostBlock> blocks = new ArrayList<>();
        VehiclePrefab vehicle = VehicleRegistry.byId(vehicleId).orElse(null);
        if (vehicle != null) {
            try (InputStream raw = openSchematic(vehicle.schematicFile())) {
                if (raw != null) {
                    BufferedInputStream in = new BufferedInputStream(raw);
                    // Peeks at the first two bytes and rewinds: a gzip stream starts with 0x1F
                    // 0x8B, so both compressed and raw NBT files are accepted.
                    in.mark(2);
                    int b0 = in.read();
                    int b1 = in.read();
                    in.reset();

                    boolean gzip = b0 == 0x1F && b1 == 0x8B;
                    // unlimitedHeap places no size limit on the parsed tag.
                    CompoundTag tag = gzip
                            ? NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap())
                            : NbtIo.read(new DataInputStream(in), NbtAccounter.unlimitedHeap());

                    Minecraft mc = Minecraft.getInstance();
                    // Block ids resolve against the current level's registries, so with no level
                    // loaded only the default size and an empty list are cached.
                    if (mc.level != null) {
                        StructureTemplate template = new StructureTemplate();
                        HolderLookup.Provider registries = mc.level.registryAccess();
                        template.load(registries.lookupOrThrow(Registries.BLOCK), tag);
                        Vec3i vec = template.getSize();
                        size = new int[]{vec.getX(), vec.getY(), vec.getZ()};

                        // Parse palette and blocks manually so we can compile individual ghost blocks
                        if (tag.contains("palette", Tag.TAG_LIST) && tag.contains("blocks", Tag.TAG_LIST)) {
                            ListTag paletteList = tag.getList("palette", Tag.TAG_COMPOUND);
                            ListTag blocksList = tag.getList("blocks", Tag.TAG_COMPOUND);

                            HolderLookup.RegistryLookup<Block> blockLookup = registries.lookupOrThrow(Registries.BLOCK);

                            // Palette entries are resolved in order, so a block's state field is
                            // an index into this list; e.g. state 2 picks the third palette entry.
                            List<BlockState> paletteStates = new ArrayList<>(paletteList.size());
                            for (int i = 0; i < paletteList.size(); i++) {
                                paletteStates.add(NbtUtils.readBlockState(blockLookup, paletteList.getCompound(i)));
                            }

                            for (int i = 0; i < blocksList.size(); i++) {
                                CompoundTag blockTag = blocksList.getCompound(i);
                                ListTag posList = blockTag.getList("pos", Tag.TAG_INT);
                                // Entries with fewer than three position ints or a state index
                                // outside the palette are skipped instead of failing the whole
                                // load.
                                if (posList.size() >= 3) {
                                    BlockPos pos = new BlockPos(posList.getInt(0), posList.getInt(1), posList.getInt(2));
                                    int stateId = blockTag.getInt("state");
                                    if (stateId >= 0 && stateId < paletteStates.size()) {
                                        blocks.add(new GhostBlock(pos, paletteStates.get(stateId)));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.error("Failed to load schematic data for {}", vehicleId, e);
            }
        }
        SIZE_CACHE.put(vehicleId, size);
        BLOCK_CACHE.put(vehicleId, blocks);
    }

    private static InputStream openSchematic(String fileName) {
        try {
            // The copy in the config folder takes precedence over the one bundled in the jar,
            // matching how a config file with a built-in id replaces that entry in
            // VehicleRegistry.
            Path external = FMLPaths.CONFIGDIR.get().resolve("aeronautics_prefab").resolve("schematics").resolve(fileName);
            if (Files.isRegularFile(external)) {
                return Files.newInputStream(external);
            }
            // getResourceAsStream returns null when the resource is absent; like the null from the
            // catch, the caller treats it as nothing to read, and try-with-resources skips closing
            // a null.
            return SchematicSizeCache.class.getResourceAsStream("/data/aeronautics_prefab/schematics/" + fileName);
        } catch (Exception e) {
            return null;
        }
    }
}
