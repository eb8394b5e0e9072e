// Stand-in for the host game: a clump of ore grown by a random walk, replacing only the blocks its map names.
package net.minecraft.core.world.generate.feature;

import java.util.Map;
import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;

public class WorldFeatureOre extends WorldFeature {
	private final Map<Integer, Integer> replacements;
	private final int size;

	public WorldFeatureOre(int blockId, int size) {
		this(Map.of(Blocks.STONE.id(), blockId), size);
	}

	public WorldFeatureOre(Map<Integer, Integer> variantMap, int size) {
		this.replacements = variantMap;
		this.size = size;
	}

	@Override
	public boolean place(World world, Random random, int x, int y, int z) {
		boolean placed = false;
		for (int i = 0; i < this.size; i++) {
			Integer ore = this.replacements.get(world.getBlockId(x, y, z));
			if (ore != null) {
				world.setBlock(x, y, z, ore, 0);
				placed = true;
			}
			switch (random.nextInt(3)) {
				case 0 -> x += random.nextBoolean() ? 1 : -1;
				case 1 -> y += random.nextBoolean() ? 1 : -1;
				default -> z += random.nextBoolean() ? 1 : -1;
			}
		}
		return placed;
	}
}
