// Stand-in for the host game: base GUI screen with buttons and input dispatch.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.sound.SoundCategory;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;

public class Screen extends Gui {
	public Minecraft mc;
	public int width;
	public int height;
	protected final List<ButtonElement> buttons = new ArrayList<>();
	public FontRenderer fontRenderer;
	protected ButtonElement clickedButton;
	private CursorShape desiredCursor = CursorShape.ARROW;

	/**
	 * Attaches the screen to the client at the given GUI size and rebuilds its buttons.
	 */
	public void init(Minecraft mc, int width, int height) {
		this.mc = mc;
		this.width = width;
		this.height = height;
		this.fontRenderer = mc.fontRenderer;
		this.buttons.clear();
		this.clickedButton = null;
		this.init();
	}

	public void init() {
	}

	public void removed() {
	}

	public void tick() {
	}

	public void render(int mx, int my, float partialTick) {
		for (ButtonElement button : this.buttons) {
			button.render(this, mx, my);
		}
	}

	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		if (eventKey == Keyboard.KEY_ESCAPE) {
			this.mc.displayScreen(null);
		}
	}

	/**
	 * A left press goes to the first enabled, visible button under the mouse; clickedButton is
	 * null when none was hit.
	 */
	public void mouseClicked(int mx, int my, int buttonNum) {
		this.clickedButton = null;
		if (buttonNum != 0) {
			return;
		}
		for (ButtonElement button : new ArrayList<>(this.buttons)) {
			if (button.mouseClicked(mx, my)) {
				this.clickedButton = button;
				this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
				this.buttonClicked(button);
				return;
			}
		}
	}

	/**
	 * buttonNum -1 reports mouse motion while held; any other number releases the pressed button.
	 */
	public void mouseReleased(int mx, int my, int buttonNum) {
		if (this.clickedButton != null && buttonNum != -1) {
			this.clickedButton.mouseReleased(mx, my);
			this.clickedButton = null;
		}
	}

	protected void buttonClicked(@NotNull ButtonElement button) {
	}

	public void guiSpecificControllerInput(@NotNull ControllerInput controller) {
	}

	public void setDesiredCursor(CursorShape shape) {
		this.desiredCursor = shape;
	}

	public CursorShape getDesiredCursor() {
		return this.desiredCursor;
	}

	/**
	 * Draws a small white square at the controller cursor.
	 */
	public void drawControllerCursor() {
		int x = (int) this.mc.controllerInput.cursorX;
		int y = (int) this.mc.controllerInput.cursorY;
		this.drawRect(x - 1, y - 1, x + 2, y + 2, 0xFFFFFFFF);
	}

	/**
	 * Over a world the screen is dimmed; without one the menu background is drawn.
	 */
	public void renderBackground() {
		if (this.mc.currentWorld != null) {
			this.drawRect(0, 0, this.width, this.height, 0x80101010);
		} else {
			this.renderTexturedBackground();
		}
	}

	public void renderTexturedBackground() {
		this.drawRect(0, 0, this.width, this.height, 0xFF3A2E24);
	}

	/** Whether the game stops while the screen is open. */
	public boolean isPauseScreen() {
		return true;
	}

	/** Gamepad input while the screen is open; screens add their own through guiSpecificControllerInput. */
	public void controllerInput(@NotNull ControllerInput controller) {
		this.guiSpecificControllerInput(controller);
	}

	private Screen parentScreen;

	public Screen() {
	}

	/** A screen that goes back to the parent when it closes. */
	public Screen(Screen parent) {
		this.parentScreen = parent;
	}

	public Screen getParentScreen() {
		return this.parentScreen;
	}
}
