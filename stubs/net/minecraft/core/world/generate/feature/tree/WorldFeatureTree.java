// Stand-in for the host game: a tree on grass or dirt, a log trunk with leaves round its top (none for leaf id 0).
package net.minecraft.core.world.generate.feature.tree;

import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.feature.WorldFeature;

public class WorldFeatureTree extends WorldFeature {
	private final int leavesId, logId, height;
	private double heightScale = 1.0;

	public WorldFeatureTree(int leavesId, int logId, int height) {
		this.leavesId = leavesId;
		this.logId = logId;
		this.height = height;
	}

	@Override
	public void init(double heightScale, double unused1, double unused2) {
		this.heightScale = heightScale;
	}

	@Override
	public boolean place(World world, Random random, int x, int y, int z) {
		int ground = world.getBlockId(x, y - 1, z);
		if (ground != Blocks.GRASS.id() && ground != Blocks.DIRT.id()) return false;
		int trunk = (int) ((this.height + random.nextInt(3)) * this.heightScale);
		if (y + trunk + 1 >= world.getHeightBlocks()) return false;
		world.setBlock(x, y - 1, z, Blocks.DIRT.id(), 0);
		if (this.leavesId != 0) {
			for (int dy = trunk - 2; dy <= trunk; dy++) {
				int r = dy == trunk ? 1 : 2;
				for (int dx = -r; dx <= r; dx++) {
					for (int dz = -r; dz <= r; dz++) {
						if (world.isAirBlock(x + dx, y + dy, z + dz)) world.setBlock(x + dx, y + dy, z + dz, this.leavesId, 0);
					}
				}
			}
		}
		for (int dy = 0; dy < trunk; dy++) world.setBlock(x, y + dy, z, this.logId, 0);
		return true;
	}
}
