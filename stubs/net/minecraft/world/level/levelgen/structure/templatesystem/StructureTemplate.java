// Stand-in for Minecraft's StructureTemplate: size, palette and blocks of a structure file.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureTemplate {
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private Vec3i size = new Vec3i(0, 0, 0);

    public void load(HolderLookup.RegistryLookup<Block> blockLookup, CompoundTag tag) {
        ListTag s = tag.getList("size", Tag.TAG_INT), palette = tag.getList("palette", Tag.TAG_COMPOUND), list = tag.getList("blocks", Tag.TAG_COMPOUND);
        size = new Vec3i(s.getInt(0), s.getInt(1), s.getInt(2));
        for (int i = 0; i < list.size(); i++) {
            CompoundTag b = list.getCompound(i);
            ListTag p = b.getList("pos", Tag.TAG_INT);
            blocks.put(new BlockPos(p.getInt(0), p.getInt(1), p.getInt(2)), NbtUtils.readBlockState(blockLookup, palette.getCompound(b.getInt("state"))));
        }
    }

    public Vec3i getSize() { return size; }

    /**
     * Ignores the settings' rotation and mirror, which Minecraft applies to the box.
     */
    public BoundingBox getBoundingBox(StructurePlaceSettings settings, BlockPos pos) {
        return new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + size.getX() - 1, pos.getY() + size.getY() - 1, pos.getZ() + size.getZ() - 1);
    }

    public boolean placeInWorld(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, Random random, int flags) {
        // Places blocks unrotated and with no processors, whereas Minecraft applies the settings'
        // rotation, mirror and processors.
        blocks.forEach((rel, state) -> level.setBlock(pos.offset(rel.getX(), rel.getY(), rel.getZ()), state, flags));
        return !blocks.isEmpty();
    }
}
