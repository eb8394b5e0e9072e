// Stand-in for the host game: a dropped item.
package net.minecraft.core.entity;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityItem extends Entity {
	public EntityItem(World world) {
		super(world);
	}
}
