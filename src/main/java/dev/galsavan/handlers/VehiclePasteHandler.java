package dev.galsavan.handlers;

import dev.galsavan.GalsaVan;
import dev.galsavan.Config;
import dev.galsavan.VehicleRegistry;
import dev.galsavan.data.VehiclePrefab;
import dev.galsavan.network.PasteVehiclePacket;
import dev.ryanhcode.sable.api.SubLevelAssemblyHelper;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-side handler for {@link PasteVehiclePacket}.
 *
 * A vehicle is a single NBT schematic loaded from
 * {@code config/aeronautics_prefab/schematics/} or, failing that, bundled in
 * the mod's own resources (see {@link VehiclePrefab}). The NBT is loaded into a
 * {@link StructureTemplate} and placed via {@link StructureTemplate#placeInWorld}
 * with no block transform in front of the player. Then the placed region is
 * handed to Sable, which turns the blocks into an independent sub-level via
 * {@link SubLevelAssemblyHelper#gatherConnectedBlocks} and
 * {@link SubLevelAssemblyHelper#assembleBlocks}, scanning only the schematic's
 * own bounding box so it never picks up unrelated neighboring blocks.
 *
 * If Sable is missing, the resulting {@link NoClassDefFoundError} is caught and
 * reported to the player.
 */
public final class VehiclePasteHandler {

    private VehiclePasteHandler() {
    }

    public static void onPacket(PasteVehiclePacket packet, IPayloadContext context) {
        // Packets without a server player are ignored.
        if (context.player() instanceof ServerPlayer player) {
            handlePaste(packet, player);
        }
    }

    private static void handlePaste(PasteVehiclePacket packet, ServerPlayer player) {
        // A client could send this packet without holding the blueprint, so re-check the held item here.
        boolean holdsBlueprint = player.getItemInHand(InteractionHand.MAIN_HAND).is(GalsaVan.BLUEPRINT_ITEM.get())
                || player.getItemInHand(InteractionHand.OFF_HAND).is(GalsaVan.BLUEPRINT_ITEM.get());
        if (!holdsBlueprint) {
            return;
        }

        // Permission level 2 is the usual operator level.
        if (Config.REQUIRE_OP_OR_CREATIVE.get() && !player.hasPermissions(2) && !player.isCreative()) {
            player.sendSystemMessage(Component.literal("You need to be an operator or in creative mode to paste vehicles."));
            return;
        }

        VehiclePrefab vehicle = VehicleRegistry.byId(packet.vehicleId()).orElse(null);
        if (vehicle == null) {
            player.sendSystemMessage(Component.literal("Unknown vehicle: " + packet.vehicleId()));
            return;
        }

        try {
            pasteVehicle(player, vehicle);
            player.sendSystemMessage(Component.literal("Pasted " + vehicle.displayName() + "."));
        } catch (PasteException e) {
            player.sendSystemMessage(Component.literal("Could not paste " + vehicle.displayName() + ": " + e.getMessage()));
        } catch (NoClassDefFoundError e) {
            GalsaVan.LOGGER.error("Sable / Create Aeronautics is missing", e);
            player.sendSystemMessage(Component.literal("Create Aeronautics (Sable) is not installed on the server."));
        } catch (Exception e) {
            GalsaVan.LOGGER.error("Failed to paste vehicle {}", vehicle.id(), e);
            player.sendSystemMessage(Component.literal("Unexpected error while pasting. Check the server log."));
        }
    }

    /**
     * Places the vehicle in front of the player, at the player's height plus the
     * configured offset, then assembles it as an independent sub-level via Sable.
     */
    private static void pasteVehicle(ServerPlayer player, VehiclePrefab vehicle) throws PasteException {
        ServerLevel level = player.serverLevel();
        StructureTemplate template = loadTemplate(level, vehicle);

        // Project the look direction onto the horizontal plane so the vehicle does not
        // appear below the player when looking up or down.
        Vec3 look = player.getLookAngle();
        Vec3 flat = new Vec3(look.x, 0, look.z);
        // When looking straight up or down the horizontal part is near zero, so it falls back to
        // +Z rather than normalizing a zero vector.
        flat = flat.lengthSqr() < 0.0001 ? new Vec3(0, 0, 1) : flat.normalize();

        Vec3 center = player.position().add(flat.scale(Config.SPAWN_DISTANCE.get()));
        Vec3i size = template.getSize();
        // This centers the footprint on the target point. For a schematic 9 wide with center.x
        // 100.5, the origin x is 100.5 - 4.5 = 96.
        BlockPos origin = BlockPos.containing(
                center.x - size.getX() / 2.0,
                player.getY() + Config.SPAWN_HEIGHT_OFFSET.get(),
                center.z - size.getZ() / 2.0);

        StructurePlaceSettings settings = new StructurePlaceSettings().setIgnoreEntities(true);
        BoundingBox box = template.getBoundingBox(settings, origin);
        // Both ends are checked before any block is touched, so a rejected paste changes nothing.
        if (level.isOutsideBuildHeight(box.minY()) || level.isOutsideBuildHeight(box.maxY())) {
            throw new PasteException("it would be placed outside the world height limits");
        }

        // Blocks already in the box are the world's.
        Map<BlockPos, BlockState> before = new HashMap<>();
        for (BlockPos pos : BlockPos.betweenClosed(
                box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ())) {
            // betweenClosed reuses one mutable position, so each key is copied.
            before.put(pos.immutable(), level.getBlockState(pos));
        }

        // Flag 2 sends the changes to clients.
        if (!template.placeInWorld(level, origin, origin, settings, level.getRandom(), 2)) {
            throw new PasteException("the structure could not be placed");
        }

        List<BlockPos> blocks = new ArrayList<>();
        BlockPos anchor = null;
        for (BlockPos pos : BlockPos.betweenClosed(
                box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ())) {
            BlockState state = level.getBlockState(pos);
            // Air, and any schematic block identical to what already stood there, is not counted
            // as part of the vehicle.
            if (!state.isAir() && !state.equals(before.get(pos))) {
                BlockPos immutable = pos.immutable();
                blocks.add(immutable);
                if (anchor == null) {
                    anchor = immutable;
                }
            }
        }

        if (anchor == null) {
            throw new PasteException("the schematic contains no blocks");
        }
        // Blocks were already placed, so they are put back before the error is reported.
        if (blocks.size() > Config.MAX_BLOCKS.get()) {
            clear(level, blocks, before);
            throw new PasteException("it has " + blocks.size() + " blocks (limit is " + Config.MAX_BLOCKS.get() + ")");
        }

        // Hand the freshly placed blocks to Sable. The bounds predicate keeps the ship
        // to the schematic's own hull and never sweeps up unrelated neighboring or older blocks.
        SubLevelAssemblyHelper.GatherResult gathered = SubLevelAssemblyHelper.gatherConnectedBlocks(
                anchor, level, Config.MAX_BLOCKS.get(),
                (originPos, originState, pos, state, directionFrom) -> box.isInside(pos) && !state.equals(before.get(pos)));

        // A failed or boundless gather also reverts the placement, so nothing is left half-built.
        if (gathered.assemblyState() != SubLevelAssemblyHelper.GatherResult.State.SUCCESS
                || gathered.boundingBox() == null) {
            clear(level, blocks, before);
            throw new PasteException("Sable could not assemble it (" + gathered.assemblyState() + ")");
        }

        ServerSubLevel subLevel = SubLevelAssemblyHelper.assembleBlocks(level, anchor, blocks, gathered.boundingBox());
        GalsaVan.LOGGER.info("Assembled {} ({} blocks) as sub-level {}", vehicle.displayName(), blocks.size(), subLevel);
    }

    /** Puts back what stood at each pasted block so a failed paste never leaves pieces around the player. */
    private static void clear(ServerLevel level, List<BlockPos> blocks, Map<BlockPos, BlockState> before) {
        for (BlockPos pos : blocks) {
            // Every position in blocks lies inside the box, so before always has an entry for it.
            // Flag 18 adds skipping neighbour shape updates to the client update.
            level.setBlock(pos, before.get(pos), 18);
        }
    }

    /** Loads a schematic as a {@link StructureTemplate} using the world's block registry. */
    private static StructureTemplate loadTemplate(ServerLevel level, VehiclePrefab vehicle) throws PasteException {
        // try-with-resources accepts a null resource; closing raw also covers the buffered wrapper
        // reading from it.
        try (InputStream raw = openSchematic(vehicle.schematicFile())) {
            if (raw == null) {
                throw new PasteException("schematic file '" + vehicle.schematicFile()
                        + "' was not found (put it in config/aeronautics_prefab/schematics/ or in the mod's data/aeronautics_prefab/schematics/)");
            }

            // Structure files may be gzip-compressed or raw NBT; check the gzip magic bytes.
            BufferedInputStream in = new BufferedInputStream(raw);
            // The mark limit of 2 covers exactly the two peeked bytes, so reset() rewinds to the
            // start of the file.
            in.mark(2);
            int b0 = in.read();
            int b1 = in.read();
            in.reset();
            boolean gzip = b0 == 0x1F && b1 == 0x8B;

            CompoundTag tag = gzip
                    ? NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap())
                    : NbtIo.read(new DataInputStream(in), NbtAccounter.unlimitedHeap());
            // A file with no data version is fixed up as if it had version 500, so it still runs
            // through the structure fixers.
            tag = DataFixTypes.STRUCTURE.updateToCurrentVersion(
                    level.getServer().getFixerUpper(), tag, NbtUtils.getDataVersion(tag, 500));

            StructureTemplate template = new StructureTemplate();
            template.load(level.registryAccess().lookupOrThrow(Registries.BLOCK), tag);
            return template;
        } catch (IOException e) {
            throw new PasteException("the schematic file is unreadable (" + e.getMessage() + ")");
        }
    }

    /**
     * Resolves a schematic file name to a stream. The config directory wins so server
     * operators can drop in their own files; otherwise the copy bundled in the mod's
     * resources is used. Returns {@code null} if neither exists.
     */
    private static InputStream openSchematic(String fileName) throws IOException {
        Path external = FMLPaths.CONFIGDIR.get()
                .resolve("aeronautics_prefab")
                .resolve("schematics")
                .resolve(fileName);
        // A config file with the same name shadows the bundled copy.
        if (Files.isRegularFile(external)) {
            return Files.newInputStream(external);
        }
        return VehiclePasteHandler.class.getResourceAsStream("/data/aeronautics_prefab/schematics/" + fileName);
    }

    /**
     * The message is shown to the player after "Could not paste <name>: ", so it reads as the end
     * of a sentence.
     */
    private static final class PasteException extends Exception {
        PasteException(String message) {
            super(message);
        }
    }
}
