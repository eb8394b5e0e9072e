// Stand-in for the host game: a walled maze of corridors, here a cross of corridors in a brick box.
package net.minecraft.core.world.generate.feature;

import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;

public class WorldFeatureLabyrinth extends WorldFeature {
	@Override
	public boolean place(World world, Random random, int x, int y, int z) {
		for (int dx = -6; dx <= 6; dx++) {
			for (int dz = -6; dz <= 6; dz++) {
				for (int dy = 0; dy <= 4; dy++) {
					boolean corridor = dy > 0 && dy < 4 && (Math.abs(dx) <= 1 || Math.abs(dz) <= 1) && Math.max(Math.abs(dx), Math.abs(dz)) < 6;
					world.setBlock(x + dx, y + dy, z + dz, corridor ? 0 : Blocks.BRICK_CLAY.id(), 0);
				}
			}
		}
		return true;
	}
}
