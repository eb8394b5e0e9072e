// Stand-in for the host game: a spring of its fluid in a stone wall that opens to the air on a side.
package net.minecraft.core.world.generate.feature;

import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;

public class WorldFeatureLiquid extends WorldFeature {
	private final int fluidId;

	public WorldFeatureLiquid(int fluidId) {
		this.fluidId = fluidId;
	}

	@Override
	public boolean place(World world, Random random, int x, int y, int z) {
		if (world.getBlockId(x, y, z) != Blocks.STONE.id()) return false;
		if (world.isAirBlock(x + 1, y, z) || world.isAirBlock(x - 1, y, z) || world.isAirBlock(x, y, z + 1) || world.isAirBlock(x, y, z - 1)) {
			world.setBlock(x, y, z, this.fluidId, 0);
			return true;
		}
		return false;
	}
}
