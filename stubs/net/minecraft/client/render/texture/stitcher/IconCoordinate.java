// Stand-in for the host game: the pixel rectangle of one icon inside a stitched atlas.
package net.minecraft.client.render.texture.stitcher;

import org.jetbrains.annotations.NotNull;

public class IconCoordinate {
	public final @NotNull AtlasStitcher atlas;
	public final int iconX;
	public final int iconY;
	public final int width;
	public final int height;

	public IconCoordinate(@NotNull AtlasStitcher atlas, int iconX, int iconY, int width, int height) {
		this.atlas = atlas;
		this.iconX = iconX;
		this.iconY = iconY;
		this.width = width;
		this.height = height;
	}

	/**
	 * Atlas u for a position across the icon, 0 at its left edge and 1 at its right.
	 */
	public double getSubIconU(double fraction) {
		return (this.iconX + fraction * this.width) / this.atlas.getAtlasWidth();
	}

	/**
	 * Atlas v for a position down the icon, 0 at its top edge and 1 at its bottom.
	 */
	public double getSubIconV(double fraction) {
		return (this.iconY + fraction * this.height) / this.atlas.getAtlasHeight();
	}

	public double getIconUMin() {
		return getSubIconU(0.0);
	}

	public double getIconUMax() {
		return getSubIconU(1.0);
	}

	public double getIconVMin() {
		return getSubIconV(0.0);
	}

	public double getIconVMax() {
		return getSubIconV(1.0);
	}
}
