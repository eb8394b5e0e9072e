// Stand-in for the host game: the sheep.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobSheep extends Mob {
	public MobSheep(World world) {
		super(world);
	}
}
