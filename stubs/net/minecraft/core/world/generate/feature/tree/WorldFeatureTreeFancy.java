// Stand-in for the host game: a tall tree.
package net.minecraft.core.world.generate.feature.tree;

public class WorldFeatureTreeFancy extends WorldFeatureTree {
	public WorldFeatureTreeFancy(int leavesId, int logId) {
		super(leavesId, logId, 8);
	}
}
