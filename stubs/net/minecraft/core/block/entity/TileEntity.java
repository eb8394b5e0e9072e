// Stand-in for the host game: extra state of a block at a position; a carriable one can be picked up whole.
package net.minecraft.core.block.entity;

import net.minecraft.core.entity.ICarriable;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class TileEntity {
	public int x, y, z;
	public boolean carriable = false;
	public World worldObj;

	public boolean canBeCarried(World world, Player player) {
		return this.carriable;
	}

	/**
	 * Takes this tile entity and its block out of the world; placing the carried object puts both
	 * back against the clicked side.
	 */
	public ICarriable pickup(World world, Player player) {
		int id = world.getBlockId(this.x, this.y, this.z);
		int data = world.getBlockData(new TilePos(this.x, this.y, this.z));
		world.setBlock(this.x, this.y, this.z, 0, 0);
		world.setTileEntity(new TilePos(this.x, this.y, this.z), null);
		return (w, p, x, y, z, side, xPlaced, yPlaced) -> {
			TilePos target = new TilePos(x + side.getOffsetX(), y + side.getOffsetY(), z + side.getOffsetZ());
			if (w.getBlockId(target.x, target.y, target.z) != 0) return false;
			w.setBlock(target.x, target.y, target.z, id, data);
			this.x = target.x;
			this.y = target.y;
			this.z = target.z;
			w.setTileEntity(target, this);
			return true;
		};
	}
}
