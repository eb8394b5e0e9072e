// Stand-in for the host game: a thrown snowball.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectileSnowball extends Entity {
	public ProjectileSnowball(World world) {
		super(world);
	}
}
