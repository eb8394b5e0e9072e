// Stand-in for the host game: shared placeholder images.
package net.minecraft.client.util.helper;

import java.awt.image.BufferedImage;

public final class Textures {
	/**
	 * 16 by 16 magenta and black checkerboard returned for images that could not be loaded.
	 */
	public static final BufferedImage missingTexture = createMissingTexture();

	private Textures() {
	}

	private static BufferedImage createMissingTexture() {
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 16; y++) {
			for (int x = 0; x < 16; x++) {
				img.setRGB(x, y, ((x < 8) ^ (y < 8)) ? 0xFFF800F8 : 0xFF000000);
			}
		}
		return img;
	}
}
