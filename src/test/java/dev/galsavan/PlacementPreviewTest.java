/*
 * Checks that the placement preview drawn while holding a Blueprint matches what the server then
 * pastes. A frame with an empty hand must draw nothing. Then, with da_yun selected on the
 * Blueprint, a frame is rendered, the same player pastes, and the outline and ghost blocks are
 * compared with the assembled sub-level.
 */
package dev.galsavan;

import static org.junit.jupiter.api.Assertions.*;

import dev.galsavan.example.Example;

import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class PlacementPreviewTest {
    @Test
    void previewStandsWhereThePasteLands() throws Exception {
        TestGame.start(Map.of());
        // Fractional position and a turned view, so preview and paste must round the same way.
        ServerPlayer player = Example.enterWorld(new Vec3(0.3, 64.6, 0.7), 37, 20, false);
        Minecraft mc = Minecraft.getInstance();
        ItemStack blueprint = mc.player.getMainHandItem();
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertEquals(Map.of(), Example.renderFrame().buffers);

        mc.player.setItemInHand(InteractionHand.MAIN_HAND, blueprint);
        BlueprintItem.setSelectedVehicleId(blueprint, "da_yun");
        var buffers = Example.renderFrame().buffers;
        TestGame.paste(player, "da_yun");

        BoundingBox pasted = TestGame.lastAssembled().bounds();
        AABB outline = buffers.get(RenderType.lines()).drawn().get(0);
        // Bounds count inclusive block positions while the outline runs to the far faces, hence
        // the +1: a box ending at block x 0 is outlined to x 1.
        assertArrayEquals(new double[] {pasted.minX(), pasted.minY(), pasted.minZ(), pasted.maxX() + 1, pasted.maxY() + 1, pasted.maxZ() + 1},
                new double[] {outline.minX, outline.minY, outline.minZ, outline.maxX, outline.maxY, outline.maxZ}, 1e-9);
        assertEquals(TestGame.lastAssembled().blocks().keySet(), buffers.get(RenderType.translucent()).drawn().stream()
                .map(ghost -> BlockPos.containing(ghost.minX, ghost.minY, ghost.minZ)).collect(Collectors.toSet()));
    }
}
