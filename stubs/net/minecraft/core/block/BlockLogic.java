// Stand-in for the host game: per-block behaviour, here only the material.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

public class BlockLogic {
	protected final Material material;

	public BlockLogic(Material material) {
		this.material = material;
	}

	public Material getMaterial() {
		return this.material;
	}

	/** Whether the block fills its whole tile as a solid cube. */
	public boolean isCubeShaped() {
		return true;
	}
}
