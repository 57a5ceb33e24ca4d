// Stand-in for Sable's ServerSubLevel: the blocks moved out of the level, where they stood; every one assembled is kept.
package dev.ryanhcode.sable.sublevel;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public record ServerSubLevel(net.minecraft.world.level.levelgen.structure.BoundingBox bounds, Map<BlockPos, BlockState> blocks) {
    public static final List<ServerSubLevel> ASSEMBLED = new ArrayList<>();

    @Override
    public String toString() { return blocks.size() + " blocks in " + bounds; }
}
