// Stand-in for the host game: a boat the player can ride.
package net.minecraft.core.entity.vehicle;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityBoat extends Entity {
	public EntityBoat(World world) {
		super(world);
	}
}
