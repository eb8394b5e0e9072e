// Stand-in for the host game: how a custom lightmap is tinted.
package net.minecraft.client.option.enums;

public enum LightmapStyle {
	COLORIZED,
	GRAY
}
