// Stand-in for the host game: the font's character table, in glyph order.
package net.minecraft.core.util.helper;

public final class ChatAllowedCharacters {
	public static final String ALLOWED_CHARACTERS = buildAllowed();

	private static String buildAllowed() {
		StringBuilder builder = new StringBuilder();
		for (char c = ' '; c <= '~'; c++) {
			builder.append(c);
		}
		return builder.toString();
	}
}
