/*
 * Draws a preview of where a held blueprint's vehicle would be pasted: a cyan outline of the
 * schematic's size plus its blocks rendered as full-bright translucent ghosts. Placement follows
 * the player's horizontal facing and the configured spawn distance and height offset. The size and
 * blocks come from SchematicSizeCache, which loads each schematic once and keeps it in memory.
 */
package dev.galsavan.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.galsavan.GalsaVan;
import dev.galsavan.BlueprintItem;
import dev.galsavan.Config;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.model.data.ModelData;

@EventBusSubscriber(modid = GalsaVan.MODID, value = Dist.CLIENT)
public class BlueprintClientEvents {

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires once per render stage; drawing only after translucent blocks limits the
        // preview to a single pass per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) {
            return;
        }

        // Check hand items
        ItemStack stack = player.getMainHandItem();
        // The main hand wins; the off-hand is checked only when the main hand holds no blueprint.
        if (!stack.is(GalsaVan.BLUEPRINT_ITEM.get())) {
            stack = player.getOffhandItem();
        }
        if (!stack.is(GalsaVan.BLUEPRINT_ITEM.get())) {
            return;
        }

        // Get size of selected schematic (caching in memory)
        String vehicleId = BlueprintItem.getSelectedVehicleId(stack);
        int[] dims = SchematicSizeCache.getSize(vehicleId);

        // Calculate center position and bounding box in front of the player
        Vec3 look = player.getLookAngle();
        // Only the horizontal part of the look vector is used, so the vehicle sits level in front
        // of the player; looking straight up or down leaves almost no length, and +Z is used then
        // instead of normalizing a near-zero vector.
        Vec3 flat = new Vec3(look.x, 0, look.z);
        if (flat.lengthSqr() < 0.0001) {
            flat = new Vec3(0, 0, 1);
        } else {
            flat = flat.normalize();
        }

        Vec3 center = player.position().add(flat.scale(Config.SPAWN_DISTANCE.get()));

        // With the defaults (distance 8, offset 3) and a 10x10x10 size, a player at (100.5, 64,
        // 200.5) facing +Z gives center (100.5, 64, 208.5), so the box runs from (95, 67, 203) to
        // (105, 77, 213): centered on X and Z, starting above the feet.
        double minX = Math.floor(center.x - dims[0] / 2.0);
        double minY = Math.floor(player.getY() + Config.SPAWN_HEIGHT_OFFSET.get());
        double minZ = Math.floor(center.z - dims[2] / 2.0);

        Vec3 camPos = event.getCamera().getPosition();
        PoseStack poseStack = event.getPoseStack();

        poseStack.pushPose();
        // The box and blocks use world coordinates, so shifting by the negated camera position
        // maps them into the camera-relative space of this pose stack.
        poseStack.translate(-camPos.x, -camPos.y, -camPos.z);

        // Render cyan bounding box outline
        AABB box = new AABB(minX, minY, minZ, minX + dims[0], minY + dims[1], minZ + dims[2]);
        LevelRenderer.renderLineBox(
                poseStack,
                mc.renderBuffers().bufferSource().getBuffer(RenderType.lines()),
                box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ,
                0.0f, 0.8f, 1.0f, 0.8f // Cyan
        );

        // Render ghost blocks
        BlockRenderDispatcher blockRenderer = mc.getBlockRenderer();
        MultiBufferSource.BufferSource bufferSource = mc.renderBuffers().bufferSource();

        List<SchematicSizeCache.GhostBlock> ghostBlocks = SchematicSizeCache.getBlocks(vehicleId);
        for (SchematicSizeCache.GhostBlock gb : ghostBlocks) {
            poseStack.pushPose();
            // Each ghost block's position is relative to the schematic origin, which is placed at
            // the box's minimum corner.
            poseStack.translate(minX + gb.pos().getX(), minY + gb.pos().getY(), minZ + gb.pos().getZ());

            // Full brightness, drawn in the translucent layer
            blockRenderer.renderSingleBlock(gb.state(), poseStack, bufferSource, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, ModelData.EMPTY, RenderType.translucent());

            poseStack.popPose();
        }

        // Flush the translucent layer buffer
        bufferSource.endBatch(RenderType.translucent());

        poseStack.popPose();
    }
}
