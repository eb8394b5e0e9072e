// Stand-in for the host game: the kind of damage an entity takes.
package net.minecraft.core.util.helper;

public enum DamageType {
	COMBAT, FALL
}
