// Stand-in for the host game: the slime.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobSlime extends Mob {
	public MobSlime(World world) {
		super(world);
	}
}
