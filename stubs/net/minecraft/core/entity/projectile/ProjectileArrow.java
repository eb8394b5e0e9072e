// Stand-in for the host game: a flying arrow.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectileArrow extends Entity {
	public ProjectileArrow(World world) {
		super(world);
	}
}
