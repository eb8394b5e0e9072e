// Stand-in for the host game: a lightning bolt.
package net.minecraft.core.entity;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityLightning extends Entity {
	public EntityLightning(World world) {
		super(world);
	}
}
