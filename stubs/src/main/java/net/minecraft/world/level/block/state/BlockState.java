// Stand-in for Minecraft's BlockState: a block, with no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock) {
    public boolean isAir() { return getBlock.properties.isAir; }
    public boolean blocksMotion() { return getBlock.properties.hasCollision; }
    public boolean is(Block block) { return getBlock == block; }
    public float getDestroySpeed(Level level, BlockPos pos) { return getBlock.properties.destroyTime; }
}
