// Stand-in for the host game: the sixteen dye colours, numbered by dye id and by block metadata.
package net.minecraft.core.util.helper;

import java.util.Arrays;
import java.util.Comparator;

public enum DyeColor {
	BLACK, RED, GREEN, BROWN, BLUE, PURPLE, CYAN, SILVER, GRAY, PINK, LIME, YELLOW, LIGHT_BLUE, MAGENTA, ORANGE, WHITE;

	/** Dye id, 0 (black) to 15 (white). */
	public final int colorID = ordinal();
	/** Block metadata, the dye id reversed: 0 is white, 15 is black. */
	public final int blockMeta = 15 - ordinal();

	/** The colours in block metadata order. */
	public static DyeColor[] blockOrderedColors() {
		DyeColor[] colors = values();
		Arrays.sort(colors, Comparator.comparingInt(c -> c.blockMeta));
		return colors;
	}
}
