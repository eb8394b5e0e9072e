// Stand-in for the host game: the scorpion.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobScorpion extends Mob {
	public MobScorpion(World world) {
		super(world);
	}
}
