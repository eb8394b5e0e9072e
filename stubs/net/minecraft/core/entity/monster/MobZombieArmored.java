// Stand-in for the host game: the armoured zombie.
package net.minecraft.core.entity.monster;

import net.minecraft.core.world.World;

public class MobZombieArmored extends MobZombie {
	public MobZombieArmored(World world) {
		super(world);
	}
}
