// Stand-in for the host game: a minecart.
package net.minecraft.core.entity.vehicle;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityMinecart extends Entity {
	public EntityMinecart(World world) {
		super(world);
	}
}
