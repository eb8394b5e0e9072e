// Stand-in for the host game: data attached to one block, such as a chest's contents.
package net.minecraft.core.block.entity;

import net.minecraft.core.world.World;

public class TileEntity {
	public World worldObj;
}
