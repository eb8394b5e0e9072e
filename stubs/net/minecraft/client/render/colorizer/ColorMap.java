// Stand-in for the host game: a 256x256 colour lookup indexed by temperature and humidity.
package net.minecraft.client.render.colorizer;

public class ColorMap {
	/** Row-major RGB values, index (y << 8) | x. */
	public final int[] buffer = new int[256 * 256];
}
