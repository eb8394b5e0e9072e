// Stand-in for the host game: shows the held item's name above the hotbar for a while after it changes.
package net.minecraft.client.gui.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.core.item.ItemStack;

public class HeldItemTooltipElement {
	/** Frames the name stays up after the held stack changes. */
	private static final int SHOW_FRAMES = 120;
	private ItemStack lastStack;
	private int framesLeft;

	public void updateAndRender(Minecraft mc, int x, int y) {
		ItemStack stack = mc.thePlayer.inventory.getCurrentItem();
		if (stack != this.lastStack) {
			this.lastStack = stack;
			this.framesLeft = stack == null ? 0 : SHOW_FRAMES;
		}
		if (this.framesLeft > 0) {
			this.framesLeft--;
			mc.font.renderCentered(stack.getDisplayName(), x, y).setColor(0xFFFFFFFF).call();
		}
	}
}
