// Stand-in for the host game: read access to blocks, as used by block models.
package net.minecraft.core.world;

import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.block.Block;
import net.minecraft.core.world.pos.TilePosc;

public interface WorldSource {
	int getBlockData(TilePosc tilePos);

	boolean isBlockOpaqueCube(TilePosc tilePos);

	Block<?> getBlockType(TilePosc tilePos);

	boolean isBlockNormalCube(TilePosc tilePos);

	int getSavedLightValue(LightLayer layer, TilePosc tilePos);
}
