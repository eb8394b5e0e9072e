// Stand-in for the host game: a hollow room underground, walled with the wall block and floored with a mix of both.
package net.minecraft.core.world.generate.feature;

import java.util.Random;

import net.minecraft.core.world.World;

public class WorldFeatureDungeon extends WorldFeature {
	private final int wallId, floorId;
	public final String mobName;

	public WorldFeatureDungeon(int wallId, int floorId, String mobName) {
		this.wallId = wallId;
		this.floorId = floorId;
		this.mobName = mobName;
	}

	@Override
	public boolean place(World world, Random random, int x, int y, int z) {
		if (y < 1 || world.isAirBlock(x, y - 1, z) || world.isAirBlock(x, y + 4, z)) return false;
		for (int dx = -3; dx <= 3; dx++) {
			for (int dz = -3; dz <= 3; dz++) {
				for (int dy = -1; dy <= 4; dy++) {
					boolean wall = dy == -1 || dy == 4 || Math.abs(dx) == 3 || Math.abs(dz) == 3;
					int id = !wall ? 0 : dy == -1 && random.nextInt(4) != 0 ? this.floorId : this.wallId;
					world.setBlock(x + dx, y + dy, z + dz, id, 0);
				}
			}
		}
		return true;
	}
}
