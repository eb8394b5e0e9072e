// Stand-in for the host game: how clouds are drawn.
package net.minecraft.client.option.enums;

public enum CloudQuality {
	FAST,
	FANCY
}
