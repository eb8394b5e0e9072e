// Stand-in for the host game: the ghast.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobGhast extends Mob {
	public MobGhast(World world) {
		super(world);
	}
}
