// Stand-in for the host game: packs a text style into a long (ARGB colour in the low 32 bits, flags above).
package net.minecraft.client.render.font;

public final class SF {
	public static final long OBFUSCATED = 1L << 32;
	public static final long BOLD = 1L << 33;
	public static final long STRIKETHROUGH = 1L << 34;
	public static final long UNDERLINE = 1L << 35;
	public static final long ITALIC = 1L << 36;
	public static final long OUTLINED = 1L << 37;

	public static int getColor(long config) {
		return (int) config;
	}

	public static long setColor(long config, int argb) {
		return config & 0xFFFF_FFFF_0000_0000L | Integer.toUnsignedLong(argb);
	}

	public static boolean isObfuscated(long config) {
		return (config & OBFUSCATED) != 0;
	}

	public static boolean isBold(long config) {
		return (config & BOLD) != 0;
	}

	public static boolean isStrikethrough(long config) {
		return (config & STRIKETHROUGH) != 0;
	}

	public static boolean isUnderline(long config) {
		return (config & UNDERLINE) != 0;
	}

	public static boolean isItalic(long config) {
		return (config & ITALIC) != 0;
	}

	public static boolean isOutlined(long config) {
		return (config & OUTLINED) != 0;
	}

	public static long setObfuscated(long config) {
		return config | OBFUSCATED;
	}

	public static long setBold(long config) {
		return config | BOLD;
	}

	public static long setStrikethrough(long config) {
		return config | STRIKETHROUGH;
	}

	public static long setUnderline(long config) {
		return config | UNDERLINE;
	}

	public static long setItalic(long config) {
		return config | ITALIC;
	}
}
