// Stand-in for the host game: a block model drawn from a data-driven box model.
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.block.model.BlockModelStandard;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.useless.dragonfly.models.block.DataModel;
import org.useless.dragonfly.models.block.StaticBlockModel;

public class BlockModelGeneric<T extends BlockLogic> extends BlockModelStandard<T> {
	protected final @NotNull StaticBlockModel model;

	public BlockModelGeneric(@NotNull Block<T> block, @NotNull DataModel data) {
		super(block);
		this.model = data.asModel();
	}

	public @NotNull StaticBlockModel getModelFromData(int data) {
		return this.model;
	}

	/** Draws the boxes of the model the block data picks, each with its own texture unless one overrides all. */
	@Override
	public boolean render(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos) {
		IconCoordinate override = renderBlocks.overrideBlockTexture;
		boolean drawn = false;
		for (StaticBlockModel.Box box : getModelFromData(worldSource.getBlockData(tilePos)).boxes) {
			renderBlocks.overrideBlockTexture = override != null ? override : box.texture();
			drawn |= renderBlocks.renderStandardBlock(tessellator, worldSource, this, box.bounds(), tilePos);
		}
		renderBlocks.overrideBlockTexture = override;
		return drawn;
	}

	@Override
	public void renderStandalone(@NotNull TessellatorGeneral tessellator, int metadata, int lightmapCoord) {
		getModelFromData(metadata).renderStandalone(this, tessellator, 0, 0, 0, metadata, lightmapCoord, BlockColorDispatcher.getInstance().getDispatch(this.block));
	}
}
