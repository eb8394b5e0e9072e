// Stand-in for the host game: the in-game overlay; draws the crosshair while no screen is open and the recent chat lines.
package net.minecraft.client.gui.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponentArmorDurability;
import net.minecraft.client.gui.hud.component.HudComponentHeldItemCount;
import net.minecraft.client.gui.hud.component.HudComponentHotbar;
import net.minecraft.client.gui.hud.component.HudComponentMovable;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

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
		// The overlay starts from a cleared depth buffer, over whatever the world pass left, with depth testing off until
		// a component turns it on for its items.
		this.mc.worldRenderer.setupScaledResolution();
		GLRenderer.disableState(State.DEPTH_TEST);
		GLRenderer.modelM4f().identity();
		if (!screenOpen) {
			int cx = this.canvas.width / 2;
			int cy = this.canvas.height / 2;
			this.canvas.drawRect(cx - 4, cy, cx + 5, cy + 1, 0xC0FFFFFF);
			this.canvas.drawRect(cx, cy - 4, cx + 1, cy + 5, 0xC0FFFFFF);
		}
		this.renderComponents(partialTick);
		List<String> lines = this.recentChatLines();
		for (int i = 0; i < lines.size(); i++) {
			this.canvas.drawStringShadow(this.mc.font, lines.get(i), 2, this.canvas.height - 48 - (lines.size() - i) * 9, 0xFFFFFF);
		}
	}

	/** Block breaking progress shown this frame, 0 to 1. */
	public float destroyProgress = 0.0F;

	public final HeldItemTooltipElement heldItemTooltipElement = new HeldItemTooltipElement();
	public final Layout layout = new Layout()
			.place("hotbar", ComponentAnchor.BOTTOM_CENTER, 0, 0)
			.place("held_item_count", ComponentAnchor.BOTTOM_RIGHT, 0, 0)
			.place("armor_durability", ComponentAnchor.BOTTOM_LEFT, 0, 0);
	/** The registered components, made on the first frame, once the client exists. */
	public final List<HudComponentMovable> components = new ArrayList<>();

	public void drawGuiIcon(int x, int y, int w, int h, IconCoordinate icon) {
		this.canvas.drawGuiIcon(x, y, w, h, icon);
	}

	protected void renderComponents(float partialTick) {
		if (this.components.isEmpty()) {
			this.components.add(new HudComponentHotbar("hotbar", this.layout));
			this.components.add(new HudComponentHeldItemCount("held_item_count", this.layout));
			this.components.add(new HudComponentArmorDurability("armor_durability", this.layout));
		}
		for (HudComponentMovable component : this.components) {
			if (component.isVisible()) component.render(this, this.canvas.width, this.canvas.height, partialTick);
		}
	}

	public final List<String> chatMessages = new ArrayList<>();

	public void addChatMessage(String message) {
		this.chatMessages.add(message);
	}

	/** The last ten chat lines, oldest first, as drawn above the hotbar at the left edge. */
	public List<String> recentChatLines() {
		return this.chatMessages.subList(Math.max(0, this.chatMessages.size() - 10), this.chatMessages.size());
	}
}
