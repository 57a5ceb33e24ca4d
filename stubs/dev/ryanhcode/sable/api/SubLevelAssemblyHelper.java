// Stand-in for Sable's SubLevelAssemblyHelper: flood-fills connected blocks and moves them into a sub-level.
package dev.ryanhcode.sable.api;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import java.util.*;
import java.util.function.ToIntFunction;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public interface SubLevelAssemblyHelper {
    interface GatherPredicate {
        boolean test(BlockPos originPos, BlockState originState, BlockPos pos, BlockState state, Direction directionFrom);
    }

    record GatherResult(State assemblyState, BoundingBox boundingBox) {
        public enum State { SUCCESS, TOO_MANY_BLOCKS }
    }

    static GatherResult gatherConnectedBlocks(BlockPos anchor, ServerLevel level, int maxBlocks, GatherPredicate predicate) {
        Set<BlockPos> found = new HashSet<>(List.of(anchor));
        Deque<BlockPos> queue = new ArrayDeque<>(found);
        while (!queue.isEmpty()) {
            BlockPos from = queue.poll();
            for (Direction d : Direction.values()) {
                BlockPos to = from.offset(d.x, d.y, d.z);
                BlockState state = level.getBlockState(to);
                if (!state.isAir() && !found.contains(to) && predicate.test(from, level.getBlockState(from), to, state, d)) {
                    if (found.size() >= maxBlocks) return new GatherResult(GatherResult.State.TOO_MANY_BLOCKS, null);
                    found.add(to);
                    queue.add(to);
                }
            }
        }
        IntSummaryStatistics x = stats(found, BlockPos::getX), y = stats(found, BlockPos::getY), z = stats(found, BlockPos::getZ);
        return new GatherResult(GatherResult.State.SUCCESS, new BoundingBox(x.getMin(), y.getMin(), z.getMin(), x.getMax(), y.getMax(), z.getMax()));
    }

    private static IntSummaryStatistics stats(Set<BlockPos> blocks, ToIntFunction<BlockPos> axis) {
        return blocks.stream().mapToInt(axis).summaryStatistics();
    }

    static ServerSubLevel assembleBlocks(ServerLevel level, BlockPos anchor, List<BlockPos> blocks, BoundingBox bounds) {
        Map<BlockPos, BlockState> moved = new LinkedHashMap<>();
        for (BlockPos pos : blocks) {
            moved.put(pos, level.getBlockState(pos));
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
        ServerSubLevel subLevel = new ServerSubLevel(bounds, moved);
        ServerSubLevel.ASSEMBLED.add(subLevel);
        return subLevel;
    }
}
