// Stand-in for the host game: horizontal alignment of wrapped text lines.
package net.minecraft.client.render.font;

public enum Alignment {
	LEFT,
	CENTERED,
	RIGHT
}
