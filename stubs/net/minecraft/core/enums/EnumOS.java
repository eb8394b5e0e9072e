// Stand-in for the host game: operating-system enum.
package net.minecraft.core.enums;

public enum EnumOS {
	linux,
	solaris,
	windows,
	macos,
	unknown
}
