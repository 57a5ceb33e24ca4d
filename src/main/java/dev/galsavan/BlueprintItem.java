package dev.galsavan;

import dev.galsavan.client.ClientHooks;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * The Blueprint: right-click opens the vehicle picker; the chosen vehicle id is kept
 * in the stack's custom data so the picker and the placement preview remember it.
 */
public class BlueprintItem extends Item {
    private static final String VEHICLE_KEY = "SelectedVehicle";

    public BlueprintItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) {
            ClientHooks.openBlueprintScreen(stack);
        }
        return InteractionResultHolder.success(stack);
    }

    /** The selected vehicle id, or "" when none is set. */
    public static String getSelectedVehicleId(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString(VEHICLE_KEY);
    }

    public static void setSelectedVehicleId(ItemStack stack, String vehicleId) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString(VEHICLE_KEY, vehicleId));
    }
}
