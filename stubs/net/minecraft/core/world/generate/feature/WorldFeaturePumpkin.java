// Stand-in for the host game: a patch of pumpkin on its ground.
package net.minecraft.core.world.generate.feature;

import net.minecraft.core.block.Blocks;

public class WorldFeaturePumpkin extends WorldFeatureFlowers {
	public WorldFeaturePumpkin() {
		super(Blocks.PUMPKIN.id(), 64, false);
	}
}
