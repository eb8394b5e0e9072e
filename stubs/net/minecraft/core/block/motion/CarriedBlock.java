// Stand-in for the host game: a block a player carries, with its metadata and tile entity.
package net.minecraft.core.block.motion;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;

public class CarriedBlock {
	public final int blockId;
	public final int metadata;
	public final TileEntity entity;

	public CarriedBlock(int blockId, int metadata, TileEntity entity) {
		this.blockId = blockId;
		this.metadata = metadata;
		this.entity = entity;
	}

	public Block<?> block() {
		return Blocks.blocksList[this.blockId];
	}
}
