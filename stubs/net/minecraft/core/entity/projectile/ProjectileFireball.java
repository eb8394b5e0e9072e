// Stand-in for the host game: a fireball.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectileFireball extends Entity {
	public ProjectileFireball(World world) {
		super(world);
	}
}
