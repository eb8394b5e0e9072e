// Stand-in for the host game: the pig zombie.
package net.minecraft.core.entity.monster;

import net.minecraft.core.world.World;

public class MobZombiePig extends MobZombie {
	public MobZombiePig(World world) {
		super(world);
	}
}
