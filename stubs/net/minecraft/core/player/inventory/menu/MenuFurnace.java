// Stand-in for the host game: a furnace's menu.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.inventory.container.ContainerInventory;

public class MenuFurnace extends MenuAbstract {
	public MenuFurnace(int containerId, ContainerInventory inventory) {
		super(containerId, inventory);
	}
}
