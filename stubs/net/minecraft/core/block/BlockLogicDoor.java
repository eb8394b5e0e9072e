// Stand-in for the host game: door behaviour.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

public class BlockLogicDoor extends BlockLogic {
	public BlockLogicDoor(Material material) {
		super(material);
	}
}
