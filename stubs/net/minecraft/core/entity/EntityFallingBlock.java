// Stand-in for the host game: a falling block.
package net.minecraft.core.entity;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityFallingBlock extends Entity {
	public EntityFallingBlock(World world) {
		super(world);
	}
}
