// Stand-in for the host game: the in-game overlay; draws the crosshair while no screen is open.
package net.minecraft.client.gui.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.render.renderer.GLRenderer;
import java.util.ArrayList;
import java.util.List;

public class HudIngame {
	protected final Minecraft mc;
	/**
	 * Borrowed for its draw helpers; sized to the GUI on every overlay pass.
	 */
	protected final Screen canvas = new Screen();

	public HudIngame(Minecraft mc) {
		this.mc = mc;
	}

	public void renderGameOverlay(float partialTick, boolean screenOpen, int mx, int my) {
		this.canvas.mc = this.mc;
		this.canvas.fontRenderer = this.mc.fontRenderer;
		this.canvas.width = this.mc.resolution.getScaledWidthScreenCoords();
		this.canvas.height = this.mc.resolution.getScaledHeightScreenCoords();
		this.mc.getGuiProjectionMatrix(GLRenderer.projectionM4f());
		this.mc.getGuiViewMatrix(GLRenderer.viewM4f());
		GLRenderer.modelM4f().identity();
		if (!screenOpen) {
			int cx = this.canvas.width / 2;
			int cy = this.canvas.height / 2;
			this.canvas.drawRect(cx - 4, cy, cx + 5, cy + 1, 0xC0FFFFFF);
			this.canvas.drawRect(cx, cy - 4, cx + 1, cy + 5, 0xC0FFFFFF);
		}
	}

	/** Block breaking progress shown this frame, 0 to 1. */
	public float destroyProgress = 0.0F;

	public final List<String> chatMessages = new ArrayList<>();

	public void addChatMessage(String message) {
		this.chatMessages.add(message);
	}
}
