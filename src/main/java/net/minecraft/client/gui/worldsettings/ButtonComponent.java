/*
 * A settings row: the translated label on the left, the row's control in a 150 by 20 cell and a
 * reset button on the right. The reset button is enabled while the row is not at its default and
 * puts the default back; clicks inside the control cell go to buttonClicked.
 */
package net.minecraft.client.gui.worldsettings;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.paged.PageComponent;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ButtonComponent extends PageComponent {
	private static final int HEIGHT = 24;
	private static final int BUTTON_WIDTH = 150;
	private static final int BUTTON_HEIGHT = 20;
	private static final int RESET_WIDTH = 40;

	@NotNull
	protected final String translationKey;
	@Nullable
	protected final String tooltipTranslationKey;
	@NotNull
	private final ButtonElement resetButton;

	public ButtonComponent(@NotNull String translationKey, @Nullable String tooltipTranslationKey) {
		this.translationKey = translationKey;
		this.tooltipTranslationKey = tooltipTranslationKey;
		this.resetButton = new ButtonElement(0, 0, 0, RESET_WIDTH, BUTTON_HEIGHT, I18n.getInstance().translateKey("gui.world_settings.button.reset"));
	}

	public abstract void resetValue();

	public abstract boolean isDefault();

	protected abstract void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY);

	@Override
	public int getHeight() {
		return HEIGHT;
	}

	private int buttonX(int width) {
		return width - RESET_WIDTH - 4 - BUTTON_WIDTH;
	}

	@Override
	public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
		I18n i18n = I18n.getInstance();
		this.mc.currentScreen.drawStringShadow(this.mc.fontRenderer, i18n.translateKey(this.translationKey), x, y + 8, 0xFFFFFF);
		this.renderButton(x, y, this.buttonX(width), 2, BUTTON_WIDTH, BUTTON_HEIGHT, relativeMouseX, relativeMouseY);
		this.resetButton.xPosition = x + width - RESET_WIDTH;
		this.resetButton.yPosition = y + 2;
		this.resetButton.enabled = !this.isDefault();
		this.resetButton.drawButton(this.mc, x + relativeMouseX, y + relativeMouseY);
		// The tooltip is drawn under the label while the mouse is over the label.
		if (this.tooltipTranslationKey != null && relativeMouseX >= 0 && relativeMouseX < this.buttonX(width) && relativeMouseY >= 0 && relativeMouseY < HEIGHT) {
			this.mc.currentScreen.drawStringShadow(this.mc.fontRenderer, i18n.translateKey(this.tooltipTranslationKey), x + relativeMouseX, y + relativeMouseY + 12, 0xA0A0A0);
		}
	}

	@Override
	public void mouseClicked(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
		int buttonX = this.buttonX(width);
		if (relativeMouseX >= buttonX && relativeMouseX < buttonX + BUTTON_WIDTH && relativeMouseY >= 2 && relativeMouseY < 2 + BUTTON_HEIGHT) {
			this.buttonClicked(mouseButton, x, y, width, HEIGHT, relativeMouseX, relativeMouseY);
		}
		else if (mouseButton == 0 && relativeMouseX >= width - RESET_WIDTH && relativeMouseY >= 2 && relativeMouseY < 2 + BUTTON_HEIGHT && !this.isDefault()) {
			this.resetValue();
		}
	}

	/**
	 * Draws the row's control in the cell at (x + relativeButtonX, y + relativeButtonY); the
	 * subclasses draw their own control after calling this.
	 */
	protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
	}

	/**
	 * Moves and resizes the control to its cell, draws it with absolute mouse coordinates and shows
	 * a hand cursor while the mouse is inside the cell (right and bottom edges exclusive).
	 */
	protected void drawControl(ButtonElement control, int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
		control.xPosition = x + relativeButtonX;
		control.yPosition = y + relativeButtonY;
		control.width = buttonWidth;
		control.height = buttonHeight;
		control.drawButton(this.mc, x + relativeMouseX, y + relativeMouseY);
		if (this.mc.currentScreen != null && relativeMouseX >= relativeButtonX && relativeMouseX < relativeButtonX + buttonWidth && relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
			this.mc.currentScreen.setDesiredCursor(CursorShape.HAND);
		}
	}
}
