// Stand-in for the host game: the built-in fonts.
package net.minecraft.client.render.font;

public final class Fonts {
	/** Glyph pages at /assets/minecraft/font/unicode_page_XX.png (XX = lower-case hex page number). */
	public static final Font UNICODE = new FontUnicode("/assets/minecraft/font/unicode_page_%02x.png");
}
