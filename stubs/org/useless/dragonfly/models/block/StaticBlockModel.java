// Stand-in for outside code: a drawable block model made of textured boxes.
package org.useless.dragonfly.models.block;

import java.util.List;

import net.minecraft.client.render.block.color.BlockColor;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.RenderBlocks;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

import org.jetbrains.annotations.NotNull;
import org.joml.primitives.AABBdc;

/**
 * In this stub, renderStandalone shifts the tessellator by half a block so the model centres on
 * the given point, draws all six faces of each box in one quad batch, then reverses the shift.
 */
public class StaticBlockModel {
	private static final RenderBlocks FACES = new RenderBlocks();

	public final @NotNull List<Box> boxes;

	public StaticBlockModel(@NotNull List<Box> boxes) {
		this.boxes = boxes;
	}

	/** Draws every face of every box as one batch, centred on the given point, tinted with the colour's fallback. */
	public void renderStandalone(@NotNull BlockModel<?> owner, @NotNull TessellatorGeneral tessellator, double x, double y, double z, int metadata, int lightmapCoord, @NotNull BlockColor color) {
		tessellator.offsetTranslation(x - 0.5, y - 0.5, z - 0.5);
		tessellator.startDrawingQuads();
		tessellator.setLightmapCoord1i(lightmapCoord);
		tessellator.setColor1i(color.getFallbackColor(metadata, 0) | 0xFF000000);
		for (Box box : this.boxes) {
			tessellator.setNormal(0.0F, -1.0F, 0.0F);
			FACES.renderBottomFace(tessellator, box.bounds, 0, 0, 0, box.texture);
			tessellator.setNormal(0.0F, 1.0F, 0.0F);
			FACES.renderTopFace(tessellator, box.bounds, 0, 0, 0, box.texture);
			tessellator.setNormal(0.0F, 0.0F, -1.0F);
			FACES.renderNorthFace(tessellator, box.bounds, 0, 0, 0, box.texture);
			tessellator.setNormal(0.0F, 0.0F, 1.0F);
			FACES.renderSouthFace(tessellator, box.bounds, 0, 0, 0, box.texture);
			tessellator.setNormal(-1.0F, 0.0F, 0.0F);
			FACES.renderWestFace(tessellator, box.bounds, 0, 0, 0, box.texture);
			tessellator.setNormal(1.0F, 0.0F, 0.0F);
			FACES.renderEastFace(tessellator, box.bounds, 0, 0, 0, box.texture);
		}
		tessellator.draw();
		tessellator.offsetTranslation(0.5 - x, 0.5 - y, 0.5 - z);
	}

	public record Box(@NotNull AABBdc bounds, @NotNull IconCoordinate texture) {
	}
}
