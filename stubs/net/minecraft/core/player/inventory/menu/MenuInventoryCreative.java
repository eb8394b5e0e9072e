// Stand-in for the host game: the creative inventory's menu.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.inventory.container.ContainerInventory;

public class MenuInventoryCreative extends MenuAbstract {
	public MenuInventoryCreative(int containerId, ContainerInventory inventory) {
		super(containerId, inventory);
	}
}
