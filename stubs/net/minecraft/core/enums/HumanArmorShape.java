// Stand-in for the host game: the armour slots of a human body, in armour inventory order.
package net.minecraft.core.enums;

public enum HumanArmorShape {
	BOOTS,
	LEGGINGS,
	CHESTPLATE,
	HELMET
}
