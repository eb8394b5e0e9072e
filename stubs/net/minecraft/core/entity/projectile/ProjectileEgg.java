// Stand-in for the host game: a thrown egg.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectileEgg extends Entity {
	public ProjectileEgg(World world) {
		super(world);
	}
}
