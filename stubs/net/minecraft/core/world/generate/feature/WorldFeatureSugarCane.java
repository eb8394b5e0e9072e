// Stand-in for the host game: a patch of sugar cane on its ground.
package net.minecraft.core.world.generate.feature;

import net.minecraft.core.block.Blocks;

public class WorldFeatureSugarCane extends WorldFeatureFlowers {
	public WorldFeatureSugarCane() {
		super(Blocks.SUGARCANE.id(), 20, false);
	}

	@Override
	protected boolean canGrowOn(int groundId) {
		return groundId == Blocks.SAND.id() || super.canGrowOn(groundId);
	}
}
