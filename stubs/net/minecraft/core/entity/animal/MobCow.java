// Stand-in for the host game: the cow.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobCow extends Mob {
	public MobCow(World world) {
		super(world);
	}
}
