// Stand-in for the host game: tessellators that carry a current vertex colour.
package net.minecraft.client.render.tessellator;

public interface TessellatorColor {
	void setColor1i(int argb);

	/**
	 * Ignores colour changes until the next batch starts.
	 */
	void lockColor();

	default void setColor2i(int rgb, int alpha) {
		setColor1i((alpha & 0xFF) << 24 | rgb & 0xFFFFFF);
	}

	default void setColor4f(float red, float green, float blue, float alpha) {
		setColor1i(channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue));
	}

	private static int channel(float value) {
		return Math.max(0, Math.min(255, (int) (value * 255.0F)));
	}

	default void setColorOpaque3f(float red, float green, float blue) {
		setColor4f(red, green, blue, 1.0F);
	}
}
