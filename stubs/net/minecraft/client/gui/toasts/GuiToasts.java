// Stand-in for the host game: short pop-up notices drawn in the top-right corner.
package net.minecraft.client.gui.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Screen;

public class GuiToasts {
	private static final long SHOW_MILLIS = 5000L;
	private final Minecraft mc;
	private final List<String> messages = new ArrayList<>();
	private final List<Long> shownAt = new ArrayList<>();
	private final Screen canvas = new Screen();

	public GuiToasts(Minecraft mc) {
		this.mc = mc;
	}

	public void add(String message) {
		this.messages.add(message);
		this.shownAt.add(System.currentTimeMillis());
	}

	/**
	 * Drops notices older than five seconds and draws the rest stacked down the right edge.
	 */
	public void render(float partialTick) {
		long now = System.currentTimeMillis();
		for (int i = this.messages.size() - 1; i >= 0; i--) {
			if (now - this.shownAt.get(i) > SHOW_MILLIS) {
				this.messages.remove(i);
				this.shownAt.remove(i);
			}
		}
		if (this.messages.isEmpty()) {
			return;
		}
		this.canvas.mc = this.mc;
		this.canvas.fontRenderer = this.mc.fontRenderer;
		int w = this.mc.resolution.getScaledWidthScreenCoords();
		for (int i = 0; i < this.messages.size(); i++) {
			String text = this.messages.get(i);
			int x = w - this.mc.fontRenderer.stringWidth(text) - 4;
			this.canvas.drawStringShadow(this.mc.fontRenderer, text, x, 4 + i * 12, 0xFFFFFF);
		}
	}
}
