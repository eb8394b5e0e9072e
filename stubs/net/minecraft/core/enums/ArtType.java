// Stand-in for the host game: the painting motifs a player can choose.
package net.minecraft.core.enums;

public enum ArtType {
	KEBAB,
	AZTEC,
	ALBAN
}
