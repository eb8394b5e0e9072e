// Stand-in for the host game: why a block is dropping its items.
package net.minecraft.core.enums;

public enum EnumDropCause {
	WORLD,
	PICK_BLOCK
}
