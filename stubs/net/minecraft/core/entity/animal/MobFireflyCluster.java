// Stand-in for the host game: a cluster of fireflies.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobFireflyCluster extends Mob {
	public MobFireflyCluster(World world) {
		super(world);
	}
}
