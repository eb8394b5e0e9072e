// Stand-in for the host game: the wolf, a passive mob.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobWolf extends Mob {
	public MobWolf(World world) {
		super(world);
	}
}
