// Stand-in for the host game: the tint a block is drawn with.
package net.minecraft.client.render.block.color;

public class BlockColor {
	/** 0xRRGGBB used where no world position is known, e.g. in the inventory. */
	protected final int fallbackColor;

	public BlockColor(int fallbackColor) {
		this.fallbackColor = fallbackColor;
	}

	public int getFallbackColor(int meta, int colorIndex) {
		return this.fallbackColor;
	}
}
