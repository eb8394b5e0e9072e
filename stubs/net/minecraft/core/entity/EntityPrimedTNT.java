// Stand-in for the host game: lit TNT.
package net.minecraft.core.entity;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityPrimedTNT extends Entity {
	public EntityPrimedTNT(World world) {
		super(world);
	}
}
