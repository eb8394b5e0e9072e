// Stand-in for the host game: something placed into the world at a position, with the decorator's random.
package net.minecraft.core.world.generate.feature;

import java.util.Random;

import net.minecraft.core.world.World;

public abstract class WorldFeature {
	public void init(double heightScale, double unused1, double unused2) {
	}

	/** Places the feature; false when the spot does not suit it. */
	public abstract boolean place(World world, Random random, int x, int y, int z);
}
