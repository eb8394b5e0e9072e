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

	// Characters a file or folder name may not hold.
	public static final char[] ALLOWED_CHARACTERS_ARRAY = {'/', '\n', '\r', '\t', '\0', '\f', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};
}
