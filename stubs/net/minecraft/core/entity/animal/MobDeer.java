// Stand-in for the host game: the deer.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobDeer extends Mob {
	public MobDeer(World world) {
		super(world);
	}
}
