// Stand-in for the host game: the butterfly.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobButterfly extends Mob {
	public MobButterfly(World world) {
		super(world);
	}
}
