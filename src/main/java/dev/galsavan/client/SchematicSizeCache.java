package dev.galsavan.client;

import dev.galsavan.VehicleRegistry;
import dev.galsavan.data.VehiclePrefab;

public final class SchematicSizeCache {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("GalsaVan");

    private static final java.util.Map<String, int[]> SIZE_CACHE = new java.util.HashMap<>();
    private static final java.util.Map<String, java.util.List<GhostBlock>> BLOCK_CACHE = new java.util.HashMap<>();

    private SchematicSizeCache() {
    }

    public record GhostBlock(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
    }

    public static int[] getSize(String vehicleId) {
        if (SIZE_CACHE.containsKey(vehicleId)) {
            return SIZE_CACHE.get(vehicleId);
        }
        loadTemplateData(vehicleId);
        return SIZE_CACHE.getOrDefault(vehicleId, new int[]{10, 10, 10});
    }

    public static java.util.List<GhostBlock> getBlocks(String vehicleId) {
        if (BLOCK_CACHE.containsKey(vehicleId)) {
            return BLOCK_CACHE.get(vehicleId);
        }
        loadTemplateData(vehicleId);
        return BLOCK_CACHE.getOrDefault(vehicleId, java.util.List.of());
    }

    private static synchronized void loadTemplateData(String vehicleId) {
        if (SIZE_CACHE.containsKey(vehicleId)) {
            return; // Another thread loaded it
        }
        int[] size = new int[]{10, 10, 10};
        java.util.List<GhostBlock> blocks = new java.util.ArrayList<>();
        VehiclePrefab vehicle = VehicleRegistry.byId(vehicleId).orElse(null);
        if (vehicle != null) {
            try (java.io.InputStream raw = openSchematic(vehicle.schematicFile())) {
                if (raw != null) {
                    java.io.BufferedInputStream in = new java.io.BufferedInputStream(raw);
                    in.mark(2);
                    int b0 = in.read();
                    int b1 = in.read();
                    in.reset();

                    boolean gzip = b0 == 0x1F && b1 == 0x8B;
                    net.minecraft.nbt.CompoundTag tag = gzip
                            ? net.minecraft.nbt.NbtIo.readCompressed(in, net.minecraft.nbt.NbtAccounter.unlimitedHeap())
                            : net.minecraft.nbt.NbtIo.read(new java.io.DataInputStream(in), net.minecraft.nbt.NbtAccounter.unlimitedHeap());

                    net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
                    if (mc.level != null) {
                        net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate template = new net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate();
                        net.minecraft.core.HolderLookup.Provider registries = mc.level.registryAccess();
                        template.load(registries.lookupOrThrow(net.minecraft.core.registries.Registries.BLOCK), tag);
                        net.minecraft.core.Vec3i vec = template.getSize();
                        size = new int[]{vec.getX(), vec.getY(), vec.getZ()};

                        // Parse palette and blocks manually so we can compile individual ghost blocks
                        if (tag.contains("palette", net.minecraft.nbt.Tag.TAG_LIST) && tag.contains("blocks", net.minecraft.nbt.Tag.TAG_LIST)) {
                            net.minecraft.nbt.ListTag paletteList = tag.getList("palette", net.minecraft.nbt.Tag.TAG_COMPOUND);
                            net.minecraft.nbt.ListTag blocksList = tag.getList("blocks", net.minecraft.nbt.Tag.TAG_COMPOUND);

                            net.minecraft.core.HolderLookup.RegistryLookup<net.minecraft.world.level.block.Block> blockLookup = registries.lookupOrThrow(net.minecraft.core.registries.Registries.BLOCK);

                            java.util.List<net.minecraft.world.level.block.state.BlockState> paletteStates = new java.util.ArrayList<>(paletteList.size());
                            for (int i = 0; i < paletteList.size(); i++) {
                                net.minecraft.nbt.CompoundTag stateTag = paletteList.getCompound(i);
                                net.minecraft.world.level.block.state.BlockState state = net.minecraft.nbt.NbtUtils.readBlockState(blockLookup, stateTag);
                                paletteStates.add(state);
                            }

                            for (int i = 0; i < blocksList.size(); i++) {
                                net.minecraft.nbt.CompoundTag blockTag = blocksList.getCompound(i);
                                net.minecraft.nbt.ListTag posList = blockTag.getList("pos", net.minecraft.nbt.Tag.TAG_INT);
                                if (posList.size() >= 3) {
                                    net.minecraft.core.BlockPos pos = new net.minecraft.core.BlockPos(posList.getInt(0), posList.getInt(1), posList.getInt(2));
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

    private static java.io.InputStream openSchematic(String fileName) {
        try {
            java.nio.file.Path external = net.neoforged.fml.loading.FMLPaths.CONFIGDIR.get().resolve("aeronautics_prefab").resolve("schematics").resolve(fileName);
            if (java.nio.file.Files.isRegularFile(external)) {
                return java.nio.file.Files.newInputStream(external);
            }
            return SchematicSizeCache.class.getResourceAsStream("/data/aeronautics_prefab/schematics/" + fileName);
        } catch (Exception e) {
            return null;
        }
    }
}
