// Stand-in for the host game: the zombie.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobZombie extends Mob {
	public MobZombie(World world) {
		super(world);
	}
}
