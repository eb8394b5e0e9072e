// Stand-in for the host game: thin layers such as snow, which do not fill their tile.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

public class BlockLogicLayer extends BlockLogic {
	public BlockLogicLayer(Material material) {
		super(material);
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}
}
