// Stand-in for the host game: the easter-egg overlay, the normal HUD plus a status bar strip.
package net.minecraft.client.gui.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.component.ComponentAnchor;

public class HudIngameDoom extends HudIngame {
	public HudIngameDoom(Minecraft mc) {
		super(mc);
		// The components sit on top of the status bar strip.
		this.layout.place("hotbar", ComponentAnchor.BOTTOM_CENTER, 0, -32)
				.place("held_item_count", ComponentAnchor.BOTTOM_RIGHT, 0, -32)
				.place("armor_durability", ComponentAnchor.BOTTOM_LEFT, 0, -32);
	}

	@Override
	public void renderGameOverlay(float partialTick, boolean screenOpen, int mx, int my) {
		super.renderGameOverlay(partialTick, screenOpen, mx, my);
		this.canvas.drawRect(0, this.canvas.height - 32, this.canvas.width, this.canvas.height, 0xFF4A4A4A);
	}
}
