// Stand-in for Minecraft's BlockState: a block and its properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;

public record BlockState(Block block, java.util.Map<String, String> properties) {
    public boolean isAir() { return block.equals(Blocks.AIR); }
}
