// Stand-in for the host game: the two kinds of stored light.
package net.minecraft.core.enums;

public enum LightLayer {
	Sky,
	Block
}
