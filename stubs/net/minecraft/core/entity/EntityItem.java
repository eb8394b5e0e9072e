// Stand-in for the host game: an item stack lying in the world.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

public class EntityItem extends Entity {
	public final ItemStack item;

	public EntityItem(World world, double x, double y, double z, ItemStack item) {
		super(world);
		this.x = this.xo = x;
		this.y = this.yo = y;
		this.z = this.zo = z;
		this.item = item;
	}
}
