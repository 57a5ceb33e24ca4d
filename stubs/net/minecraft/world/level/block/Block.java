// Stand-in for Minecraft's Block: a block is its id.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Two blocks with the same id are equal here, unlike Minecraft's.
 */
public record Block(String id) {
    public BlockState defaultBlockState() { return new BlockState(this, java.util.Map.of()); }
}
