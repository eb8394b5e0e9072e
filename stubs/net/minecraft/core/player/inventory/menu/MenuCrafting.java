// Stand-in for the host game: a crafting table's menu.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.inventory.container.ContainerInventory;

public class MenuCrafting extends MenuAbstract {
	public MenuCrafting(int containerId, ContainerInventory inventory) {
		super(containerId, inventory);
	}
}
