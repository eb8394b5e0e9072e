// Stand-in for the host game: emits the faces of cube-shaped blocks into a tessellator.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;

public class RenderBlocks {
	/** Draw every face, ignoring neighbour culling. */
	public boolean renderAllFaces = false;
	/** When set, used for every face instead of the model's textures. */
	public @Nullable IconCoordinate overrideBlockTexture = null;
	/** Whether standalone (inventory) renders use the block's fallback tint. */
	public boolean useInventoryTint = true;

	/**
	 * Draws the visible faces of a box at the tile in white, whatever colour an earlier block left set;
	 * true if any face was drawn.
	 */
	public boolean renderStandardBlock(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource source, @NotNull BlockModelStandard<?> model, @NotNull AABBdc bounds, @NotNull TilePosc tilePos) {
		boolean drawn = false;
		tessellator.setColor1i(0xFFFFFFFF);
		double x = tilePos.x(), y = tilePos.y(), z = tilePos.z();
		for (Side side : Side.values()) {
			if (side == Side.NONE) continue;
			if (!this.renderAllFaces && !model.shouldSideBeRendered(source, bounds, new TilePos(tilePos.x() + side.getOffsetX(), tilePos.y() + side.getOffsetY(), tilePos.z() + side.getOffsetZ()), side)) continue;
			IconCoordinate texture = this.overrideBlockTexture != null ? this.overrideBlockTexture : model.getBlockTexture(source, tilePos, side);
			switch (side) {
				case BOTTOM -> renderBottomFace(tessellator, bounds, x, y, z, texture);
				case TOP -> renderTopFace(tessellator, bounds, x, y, z, texture);
				case NORTH -> renderNorthFace(tessellator, bounds, x, y, z, texture);
				case SOUTH -> renderSouthFace(tessellator, bounds, x, y, z, texture);
				case WEST -> renderWestFace(tessellator, bounds, x, y, z, texture);
				case EAST -> renderEastFace(tessellator, bounds, x, y, z, texture);
				default -> {}
			}
			drawn = true;
		}
		return drawn;
	}

	/**
	 * Adds one quad; corners are given counter-clockwise seen from outside, with the texture
	 * fractions (u0..u1, v0..v1) taken from the box's extent on the face.
	 */
	private static void quad(TessellatorGeneral t, IconCoordinate icon, double[] xs, double[] ys, double[] zs, double u0, double u1, double v0, double v1) {
		if (icon == null) return;
		double[] us = {icon.getSubIconU(u0), icon.getSubIconU(u0), icon.getSubIconU(u1), icon.getSubIconU(u1)};
		double[] vs = {icon.getSubIconV(v0), icon.getSubIconV(v1), icon.getSubIconV(v1), icon.getSubIconV(v0)};
		for (int i = 0; i < 4; i++) t.addVertexWithUV(xs[i], ys[i], zs[i], us[i], vs[i]);
	}

	public void renderBottomFace(@NotNull TessellatorGeneral t, @NotNull AABBdc b, double x, double y, double z, @Nullable IconCoordinate icon) {
		double x0 = x + b.minX(), x1 = x + b.maxX(), yy = y + b.minY(), z0 = z + b.minZ(), z1 = z + b.maxZ();
		quad(t, icon, new double[]{x0, x0, x1, x1}, new double[]{yy, yy, yy, yy}, new double[]{z0, z1, z1, z0}, b.minX(), b.maxX(), b.minZ(), b.maxZ());
	}

	public void renderTopFace(@NotNull TessellatorGeneral t, @NotNull AABBdc b, double x, double y, double z, @Nullable IconCoordinate icon) {
		double x0 = x + b.minX(), x1 = x + b.maxX(), yy = y + b.maxY(), z0 = z + b.minZ(), z1 = z + b.maxZ();
		quad(t, icon, new double[]{x0, x0, x1, x1}, new double[]{yy, yy, yy, yy}, new double[]{z0, z1, z1, z0}, b.minX(), b.maxX(), b.minZ(), b.maxZ());
	}

	public void renderNorthFace(@NotNull TessellatorGeneral t, @NotNull AABBdc b, double x, double y, double z, @Nullable IconCoordinate icon) {
		double x0 = x + b.minX(), x1 = x + b.maxX(), y0 = y + b.minY(), y1 = y + b.maxY(), zz = z + b.minZ();
		quad(t, icon, new double[]{x1, x1, x0, x0}, new double[]{y1, y0, y0, y1}, new double[]{zz, zz, zz, zz}, 1.0 - b.maxX(), 1.0 - b.minX(), 1.0 - b.maxY(), 1.0 - b.minY());
	}

	public void renderSouthFace(@NotNull TessellatorGeneral t, @NotNull AABBdc b, double x, double y, double z, @Nullable IconCoordinate icon) {
		double x0 = x + b.minX(), x1 = x + b.maxX(), y0 = y + b.minY(), y1 = y + b.maxY(), zz = z + b.maxZ();
		quad(t, icon, new double[]{x0, x0, x1, x1}, new double[]{y1, y0, y0, y1}, new double[]{zz, zz, zz, zz}, b.minX(), b.maxX(), 1.0 - b.maxY(), 1.0 - b.minY());
	}

	public void renderWestFace(@NotNull TessellatorGeneral t, @NotNull AABBdc b, double x, double y, double z, @Nullable IconCoordinate icon) {
		double xx = x + b.minX(), y0 = y + b.minY(), y1 = y + b.maxY(), z0 = z + b.minZ(), z1 = z + b.maxZ();
		quad(t, icon, new double[]{xx, xx, xx, xx}, new double[]{y1, y0, y0, y1}, new double[]{z0, z0, z1, z1}, b.minZ(), b.maxZ(), 1.0 - b.maxY(), 1.0 - b.minY());
	}

	public void renderEastFace(@NotNull TessellatorGeneral t, @NotNull AABBdc b, double x, double y, double z, @Nullable IconCoordinate icon) {
		double xx = x + b.maxX(), y0 = y + b.minY(), y1 = y + b.maxY(), z0 = z + b.minZ(), z1 = z + b.maxZ();
		quad(t, icon, new double[]{xx, xx, xx, xx}, new double[]{y1, y0, y0, y1}, new double[]{z1, z1, z0, z0}, 1.0 - b.maxZ(), 1.0 - b.minZ(), 1.0 - b.maxY(), 1.0 - b.minY());
	}
}
