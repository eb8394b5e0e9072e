// Stand-in for the host game: per-block behaviour, here only the material.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

public class BlockLogic {
	protected final Material material;

	public BlockLogic(Material material) {
		this.material = material;
	}

	public Material getMaterial() {
		return this.material;
	}

	public boolean onInteracted(World world, TilePosc tilePos, Player player, Side side, double xHit, double yHit) {
		return false;
	}
}
