// Stand-in for the host game: the creeper, a hostile mob.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobCreeper extends Mob {
	public MobCreeper(World world) {
		super(world);
	}
}
