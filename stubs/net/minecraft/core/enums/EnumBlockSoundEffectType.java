// Stand-in for the host game: the block sounds (digging, breaking, placing).
package net.minecraft.core.enums;

public enum EnumBlockSoundEffectType {
	DIG,
	MINE,
	PLACE
}
