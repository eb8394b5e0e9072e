// Stand-in for the host game: a trommel's menu.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.inventory.container.ContainerInventory;

public class MenuTrommel extends MenuAbstract {
	public MenuTrommel(int containerId, ContainerInventory inventory) {
		super(containerId, inventory);
	}
}
