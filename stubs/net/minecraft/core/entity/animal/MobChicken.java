// Stand-in for the host game: the chicken.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobChicken extends Mob {
	public MobChicken(World world) {
		super(world);
	}
}
