// Stand-in for the host game: the squid.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobSquid extends Mob {
	public MobSquid(World world) {
		super(world);
	}
}
