// Stand-in for the host game: a few loose blocks drawn outside the world, lit like a chosen entity.
package net.minecraft.core.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

public class BlocksContainer implements WorldSource {
	public final World world;
	public float partialTick;
	private Entity lightReference;
	private final Map<TilePos, int[]> blocks = new HashMap<>();
	private final Map<TilePos, TileEntity> tileEntities = new HashMap<>();

	public BlocksContainer(World world) {
		this.world = world;
	}

	public void setLightReferenceEntity(Entity entity) {
		this.lightReference = entity;
	}

	public void setBlock(int x, int y, int z, int id, int metadata, TileEntity tileEntity) {
		TilePos pos = new TilePos(x, y, z);
		this.blocks.put(pos, new int[]{id, metadata});
		if (tileEntity != null) this.tileEntities.put(pos, tileEntity);
	}

	public void clear() {
		this.blocks.clear();
		this.tileEntities.clear();
	}

	@Override
	public int getBlockData(TilePosc tilePos) {
		int[] block = this.blocks.get(new TilePos(tilePos.x(), tilePos.y(), tilePos.z()));
		return block == null ? 0 : block[1];
	}

	@Override
	public boolean isBlockOpaqueCube(TilePosc tilePos) {
		return false;
	}

	@Override
	public Block<?> getBlockType(TilePosc tilePos) {
		int[] block = this.blocks.get(new TilePos(tilePos.x(), tilePos.y(), tilePos.z()));
		return block == null ? null : Blocks.blocksList[block[0]];
	}

	@Override
	public boolean isBlockNormalCube(TilePosc tilePos) {
		Block<?> block = getBlockType(tilePos);
		return block != null && block.getLogic().isCubeShaped() && block.getLogic().isSolidRender();
	}

	/** The light where the reference entity stands, or full light without one. */
	@Override
	public int getSavedLightValue(LightLayer layer, TilePosc tilePos) {
		if (this.lightReference == null) return 15;
		return this.world.getSavedLightValue(layer, new TilePos(this.lightReference.x, this.lightReference.y, this.lightReference.z));
	}
}
