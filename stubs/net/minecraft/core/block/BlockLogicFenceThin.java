// Stand-in for the host game: thin fences such as panes, joining other thin fences and solid cubes.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

public class BlockLogicFenceThin extends BlockLogic {
	public BlockLogicFenceThin(Material material) {
		super(material);
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	/** Whether the block at the position joins its neighbour on the given horizontal side. */
	public boolean canConnectTo(WorldSource world, TilePosc tilePos, Side side) {
		TilePos neighbour = switch (side) {
			case NORTH -> tilePos.north(new TilePos());
			case SOUTH -> tilePos.south(new TilePos());
			case WEST -> tilePos.west(new TilePos());
			case EAST -> tilePos.east(new TilePos());
			default -> null;
		};
		if (neighbour == null) return false;
		Block<?> block = world.getBlockType(neighbour);
		return block != null && block.getLogic() instanceof BlockLogicFenceThin || world.isBlockNormalCube(neighbour);
	}

	/** The post is left out only where the fence runs straight through on one axis. */
	public boolean shouldDrawColumn(WorldSource world, TilePosc tilePos) {
		boolean n = canConnectTo(world, tilePos, Side.NORTH), s = canConnectTo(world, tilePos, Side.SOUTH);
		boolean w = canConnectTo(world, tilePos, Side.WEST), e = canConnectTo(world, tilePos, Side.EAST);
		return !(n && s && !w && !e) && !(w && e && !n && !s);
	}
}
