// Stand-in for Minecraft's NbtUtils.
package net.minecraft.nbt;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface NbtUtils {
    static int getDataVersion(CompoundTag tag, int fallback) {
        return tag.tag.getInt("DataVersion", fallback);
    }

    /**
     * Ignores the lookup; Minecraft gives air for unknown block names.
     */
    static BlockState readBlockState(net.minecraft.core.HolderLookup.RegistryLookup<Block> blocks, CompoundTag tag) {
        var properties = tag.tag.getCompound("Properties");
        Map<String, String> values = new TreeMap<>();
        properties.keySet().forEach(k -> values.put(k, properties.getString(k)));
        return new BlockState(new Block(tag.getString("Name")), values);
    }
}
