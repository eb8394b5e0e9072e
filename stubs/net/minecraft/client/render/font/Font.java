// Stand-in for the host game: a bitmap font, measured in GUI pixels.
package net.minecraft.client.render.font;

import java.util.Random;

import net.minecraft.client.render.tessellator.TessellatorFont;

import org.jetbrains.annotations.NotNull;

public abstract class Font {
	/** Line height in pixels, without the one-pixel line gap. */
	public abstract int fontHeight();

	public abstract boolean canRenderChar(char c);

	public abstract double charWidthDouble(char c);

	public int charWidth(char c) {
		return (int) Math.ceil(charWidthDouble(c));
	}

	/** GL texture holding the glyph; the caller binds it before the batch is drawn. */
	public abstract int textureForChar(char c);

	/** A random renderable character of the same width, for obfuscated text. */
	public char getObfuscatedChar(char c, @NotNull Random random) {
		int width = charWidth(c);
		for (int tries = 0; tries < 64; tries++) {
			char candidate = (char) (33 + random.nextInt(94));
			if (canRenderChar(candidate) && charWidth(candidate) == width) return candidate;
		}
		return c;
	}

	/**
	 * Adds the glyph quad at (x, y, z) and returns the advance in pixels.
	 */
	public abstract double renderChar(@NotNull TessellatorFont tessellator, char c, double x, double y, double z, boolean italic);
}
