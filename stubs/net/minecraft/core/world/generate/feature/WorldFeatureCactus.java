// Stand-in for the host game: a patch of cactus on its ground.
package net.minecraft.core.world.generate.feature;

import net.minecraft.core.block.Blocks;

public class WorldFeatureCactus extends WorldFeatureFlowers {
	public WorldFeatureCactus() {
		super(Blocks.CACTUS.id(), 10, false);
	}

	@Override
	protected boolean canGrowOn(int groundId) {
		return groundId == Blocks.SAND.id();
	}
}
