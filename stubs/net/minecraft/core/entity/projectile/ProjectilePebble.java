// Stand-in for the host game: a thrown pebble.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectilePebble extends Entity {
	public ProjectilePebble(World world) {
		super(world);
	}
}
