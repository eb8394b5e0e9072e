// Stand-in for the host game: camera queries against the world.
package net.minecraft.client.render.camera;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

public class CameraUtil {
	/**
	 * Whether the block at the camera's position is made of the given material.
	 */
	public static boolean isUnderLiquid(ICamera camera, World world, Material material, float partialTick) {
		if (camera == null || world == null) return false;
		int id = world.getBlockId(MathHelper.floor(camera.getX(partialTick)), MathHelper.floor(camera.getY(partialTick)), MathHelper.floor(camera.getZ(partialTick)));
		Block<?> block = id > 0 && id < Blocks.blocksList.length ? Blocks.blocksList[id] : null;
		return block != null && block.getMaterial() == material;
	}
}
