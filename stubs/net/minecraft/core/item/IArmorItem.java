// Stand-in for the host game: marks items worn in the armour slots.
package net.minecraft.core.item;

public interface IArmorItem {
}
