// Stand-in for the host game: a patch of tall grass on its ground.
package net.minecraft.core.world.generate.feature;

public class WorldFeatureTallGrass extends WorldFeatureFlowers {
	public WorldFeatureTallGrass(int plantId) {
		super(plantId, 128, false);
	}
}
