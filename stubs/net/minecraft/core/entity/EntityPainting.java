// Stand-in for the host game: a painting hung on a wall.
package net.minecraft.core.entity;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityPainting extends Entity {
	public EntityPainting(World world) {
		super(world);
	}
}
