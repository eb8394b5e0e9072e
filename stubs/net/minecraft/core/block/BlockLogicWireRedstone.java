// Stand-in for the host game: redstone wire, which links to other wire.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

public class BlockLogicWireRedstone extends BlockLogic {
	public BlockLogicWireRedstone(Material material) {
		super(material);
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	/** Whether wire beside a block reaches the block at the position, entered from the given side. */
	public static boolean shouldConnectTo(WorldSource world, TilePosc tilePos, Side side) {
		Block<?> block = world.getBlockType(tilePos);
		return block != null && block.getLogic() instanceof BlockLogicWireRedstone;
	}

	/** Whether wire one step up or down links to the block at the position. */
	public static boolean shouldConnectToDiagonal(WorldSource world, TilePosc tilePos, Side horizontal, Side vertical) {
		return shouldConnectTo(world, tilePos, horizontal);
	}
}
