// Stand-in for the host game: how a block is drawn in the world, as an item and as particles.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.DisplayPos;

public abstract class BlockModel<T extends BlockLogic> {
	public final @NotNull Block<T> block;

	public BlockModel(@NotNull Block<T> block) {
		this.block = block;
	}

	public abstract boolean render(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos);

	public abstract boolean renderNoCulling(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos);

	public abstract boolean renderWithOverrideTexture(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos, IconCoordinate overrideTexture);

	/** Draws the block on its own, as an item, with the given data value and packed lightmap coordinate. */
	public abstract void renderStandalone(@NotNull TessellatorGeneral tessellator, int metadata, int lightmapCoord);

	public abstract boolean shouldItemRender3d();

	public abstract @NotNull DisplayPos getItemDisplayPos(@NotNull String id);

	public abstract @Nullable IconCoordinate getParticleTexture(@NotNull Side side, int meta);

	public abstract @Nullable IconCoordinate getOverlayTexture(int meta);

	/** Colour index for particles from the given side, or -1 for untinted. */
	public abstract int particleColorIndex(@NotNull WorldSource worldSource, @NotNull TilePosc tilePos, @NotNull Side side, int meta);

	/** The render pass the block is drawn in; 0 is opaque. */
	public abstract int renderLayer();
}
