// Stand-in for the host game: a clump of clay in sand or dirt.
package net.minecraft.core.world.generate.feature;

import java.util.Map;

import net.minecraft.core.block.Blocks;

public class WorldFeatureClay extends WorldFeatureOre {
	public WorldFeatureClay(int size) {
		super(Map.of(Blocks.SAND.id(), Blocks.CLAY.id(), Blocks.DIRT.id(), Blocks.CLAY.id()), size);
	}
}
