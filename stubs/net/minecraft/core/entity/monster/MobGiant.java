// Stand-in for the host game: the giant.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobGiant extends Mob {
	public MobGiant(World world) {
		super(world);
	}
}
