// Stand-in for the host game: the player's inventory screen, the one the inventory key opens.
package net.minecraft.client.gui.container;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.player.inventory.slot.Slot;

public class ScreenInventory extends ScreenContainerAbstract {
	public ScreenInventory(Player player) {
		super(new MenuInventory(0, player.inventory));
	}

	/** A grey panel with a dark-edged square under every slot. */
	@Override
	protected void drawGuiContainerBackgroundLayer(float partialTick) {
		int left = (this.width - this.xSize) / 2;
		int top = (this.height - this.ySize) / 2;
		this.drawRect(left, top, left + this.xSize, top + this.ySize, 0xFFC6C6C6);
		for (Slot slot : this.inventorySlots.slots) {
			this.drawRect(left + slot.x - 1, top + slot.y - 1, left + slot.x + 17, top + slot.y + 17, 0xFF373737);
			this.drawRect(left + slot.x, top + slot.y, left + slot.x + 16, top + slot.y + 16, 0xFF8B8B8B);
		}
	}
}
