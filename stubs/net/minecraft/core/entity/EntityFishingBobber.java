// Stand-in for the host game: a fishing bobber.
package net.minecraft.core.entity;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityFishingBobber extends Entity {
	public EntityFishingBobber(World world) {
		super(world);
	}
}
