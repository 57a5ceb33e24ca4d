/*
 * Pastes vehicles through the server packet and checks what is assembled, what stays in the world
 * and what the player is told. Setup writes a config with maxBlocks 30 and three schematics before
 * loading, then deletes one, so each refusal can be reached. Assembled sub-levels pile up in one
 * list, so lastAssembled reads the newest.
 */
package dev.galsavan;

import static org.junit.jupiter.api.Assertions.*;

import dev.galsavan.example.Example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VehiclePasteTest {
    private static final String SCHEMATICS = "aeronautics_prefab/schematics/";

    @BeforeAll
    static void start() throws Exception {
        byte[] miniAirship = VehiclePasteTest.class.getResourceAsStream("/data/aeronautics_prefab/schematics/mini_airship.nbt").readAllBytes();
        // airship_base reuses mini_airship's bytes under a bundled id, broken_hull keeps only its
        // first 40 bytes so it cannot be read, and lost_hull is a valid file deleted below.
        TestGame.start(Map.of("aeronautics_prefab-common.toml", "maxBlocks = 30".getBytes(),
                SCHEMATICS + "airship_base.nbt", miniAirship,
                SCHEMATICS + "broken_hull.nbt", Arrays.copyOf(miniAirship, 40),
                SCHEMATICS + "lost_hull.nbt", miniAirship));
        assertTrue(VehicleRegistry.byId("lost_hull").isPresent());
        // Deleted after loading, so the registry still lists lost_hull while its file is gone.
        Files.delete(Path.of("config", SCHEMATICS, "lost_hull.nbt"));
    }

    private static ServerPlayer player(double y, boolean survival) {
        return Example.enterWorld(new Vec3(0.5, y, 0.5), 0, 0, survival);
    }

    @Test
    void pastedVehicleIsAssembledBySable() {
        ServerPlayer player = player(64, false);
        assertEquals(List.of("Pasted Sledoger T."), TestGame.paste(player, "sledoger_t"));
        assertEquals(18, TestGame.lastAssembled().blocks().size());
        // The pasted blocks were moved into the sub-level, so the level keeps none.
        assertEquals(Map.of(), player.serverLevel().blocks);
    }

    @Test
    void customSchematicsAreListedAndReplaceBundledOnes() {
        assertEquals("Broken Hull", VehicleRegistry.byId("broken_hull").orElseThrow().displayName());
        assertEquals(List.of("Pasted Airship Base."), TestGame.paste(player(64, false), "airship_base"));
        // 16 blocks are the mini airship's, so the config folder's airship_base took the place of
        // the bundled one.
        assertEquals(16, TestGame.lastAssembled().blocks().size());
    }

    @Test
    void refusedPastesTellThePlayerAndLeaveNothing() {
        ServerPlayer empty = player(64, false);
        empty.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Without a Blueprint in hand the request is dropped with no message at all.
        assertEquals(List.of(), TestGame.paste(empty, "a2"));

        // A survival player without op rights is refused under the default settings.
        assertRefused(player(64, true), "a2", "You need to be an operator");
        assertRefused(player(64, false), "nope", "Unknown vehicle: nope");
        assertRefused(player(64, false), "lost_hull", "Could not paste Lost Hull: schematic file 'lost_hull.nbt' was not found");
        assertRefused(player(64, false), "broken_hull", "Could not paste Broken Hull: the schematic file is unreadable");
        assertRefused(player(64, false), "da_yun", "Could not paste Da Yun: it has 40 blocks (limit is 30)");
        assertRefused(player(316, false), "gunboat", "Could not paste Gunboat: it would be placed outside");
    }

    @Test
    void blocksAlreadyInTheBoxStayTheWorlds() {
        assertEquals(7, pasteIntoDirt("survivalhelicoal", 7, 9, "Pasted Survival Helicoal."));
        // Dirt fills x -2 to 1, y 67 to 68 and z minZ to maxZ: 4 × 2 × 6 = 48 blocks for da_yun,
        // all still there after the refusal; the helicoal's 4 × 2 × 3 = 24 leave 7 in the level.
        assertEquals(48, pasteIntoDirt("da_yun", 5, 10, "Could not paste Da Yun: it has 40 blocks (limit is 30)"));
    }

    private static int pasteIntoDirt(String vehicleId, int minZ, int maxZ, String message) {
        ServerPlayer player = player(64, false);
        for (BlockPos pos : BlockPos.betweenClosed(-2, 67, minZ, 1, 68, maxZ)) {
            player.serverLevel().setBlock(pos, new Block("minecraft:dirt").defaultBlockState(), 3);
        }
        assertEquals(List.of(message), TestGame.paste(player, vehicleId));
        return player.serverLevel().blocks.size();
    }

    private static void assertRefused(ServerPlayer player, String vehicleId, String message) {
        List<String> chat = TestGame.paste(player, vehicleId);
        // Exactly one message, and only its start is fixed, since the reason may go on.
        assertEquals(1, chat.size());
        assertTrue(chat.get(0).startsWith(message), chat.get(0));
        assertEquals(Map.of(), player.serverLevel().blocks);
    }
}
