// Stand-in for the host game: a patch of a plant, tried at random spots around the position on suitable ground.
package net.minecraft.core.world.generate.feature;

import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;

public class WorldFeatureFlowers extends WorldFeature {
	protected final int plantId;
	private final int tries;

	public WorldFeatureFlowers(int plantId, int tries, boolean unused) {
		this.plantId = plantId;
		this.tries = tries;
	}

	protected boolean canGrowOn(int groundId) {
		return groundId == Blocks.GRASS.id() || groundId == Blocks.DIRT.id();
	}

	@Override
	public boolean place(World world, Random random, int x, int y, int z) {
		boolean placed = false;
		for (int i = 0; i < this.tries; i++) {
			int px = x + random.nextInt(8) - random.nextInt(8);
			int py = y + random.nextInt(4) - random.nextInt(4);
			int pz = z + random.nextInt(8) - random.nextInt(8);
			if (py > 0 && world.isAirBlock(px, py, pz) && canGrowOn(world.getBlockId(px, py - 1, pz))) {
				world.setBlock(px, py, pz, this.plantId, 0);
				placed = true;
			}
		}
		return placed;
	}
}
