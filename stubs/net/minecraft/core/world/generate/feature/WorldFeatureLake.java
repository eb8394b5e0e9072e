// Stand-in for the host game: sinks to the ground, carves a round pit and fills it with its block.
package net.minecraft.core.world.generate.feature;

import java.util.Random;

import net.minecraft.core.world.World;

public class WorldFeatureLake extends WorldFeature {
	private final int fluidId;

	public WorldFeatureLake(int fluidId) {
		this.fluidId = fluidId;
	}

	@Override
	public boolean place(World world, Random random, int x, int y, int z) {
		while (y > 4 && world.isAirBlock(x, y, z)) y--;
		if (y <= 4) return false;
		int radius = 2 + random.nextInt(3);
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				if (dx * dx + dz * dz > radius * radius) continue;
				for (int dy = -2; dy <= 1; dy++) {
					world.setBlock(x + dx, y + dy, z + dz, dy < 0 ? this.fluidId : 0, 0);
				}
			}
		}
		return true;
	}
}
