// Stand-in for the host game: the skeleton.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobSkeleton extends Mob {
	public MobSkeleton(World world) {
		super(world);
	}
}
