// Stand-in for the host game: a flying cannonball.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectileCannonball extends Entity {
	public ProjectileCannonball(World world) {
		super(world);
	}
}
