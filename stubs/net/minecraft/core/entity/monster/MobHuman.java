// Stand-in for the host game: a human mob.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobHuman extends Mob {
	public MobHuman(World world) {
		super(world);
	}
}
