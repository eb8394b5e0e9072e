// Stand-in for the host game: a patch of dead bushes on its ground.
package net.minecraft.core.world.generate.feature;

import net.minecraft.core.block.Blocks;

public class WorldFeatureDeadBush extends WorldFeatureFlowers {
	public WorldFeatureDeadBush(int plantId) {
		super(plantId, 4, false);
	}

	@Override
	protected boolean canGrowOn(int groundId) {
		return groundId == Blocks.SAND.id();
	}
}
