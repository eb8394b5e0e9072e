// Stand-in for the host game: a blast furnace's menu.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.inventory.container.ContainerInventory;

public class MenuFurnaceBlast extends MenuAbstract {
	public MenuFurnaceBlast(int containerId, ContainerInventory inventory) {
		super(containerId, inventory);
	}
}
