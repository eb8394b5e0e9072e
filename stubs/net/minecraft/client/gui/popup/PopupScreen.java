// Stand-in for the host game: a box drawn over its parent screen; closing it returns to the parent and reports a status code and the list choice.
package net.minecraft.client.gui.popup;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.gui.Screen;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;

public class PopupScreen extends Screen {
	public static final int ROW_HEIGHT = 12;
	private final Screen parent;
	private final int boxWidth;
	@Nullable Integer escStatus;
	@Nullable Integer clickOutStatus;
	String labelKey = "";
	String listId;
	int listWidth;
	public String[] entries = new String[0];
	@Nullable Consumer<Integer> onSelect;
	public int selected;
	boolean closeOnSelect;
	@Nullable CloseListener closeListener;
	public int boxX, boxY, listX, listY;

	PopupScreen(Screen parent, int boxWidth) {
		this.parent = parent;
		this.boxWidth = boxWidth;
	}

	@Override
	public void init() {
		int boxHeight = 5 + 12 + this.listHeight() + 5;
		this.boxX = (this.width - this.boxWidth) / 2;
		this.boxY = (this.height - boxHeight) / 2;
		this.listX = this.boxX + (this.boxWidth - this.listWidth) / 2;
		this.listY = this.boxY + 5 + 12;
	}

	private int listHeight() {
		return this.entries.length * ROW_HEIGHT;
	}

	public void close(int statusCode) {
		this.mc.displayScreen(this.parent);
		if (this.closeListener != null) {
			this.closeListener.onClose(statusCode, Map.of(this.listId, this.selected));
		}
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		if (eventKey == Keyboard.KEY_ESCAPE && this.escStatus != null) {
			this.close(this.escStatus);
		}
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		int row = (my - this.listY) / ROW_HEIGHT;
		if (mx >= this.listX && mx < this.listX + this.listWidth && my >= this.listY && row < this.entries.length) {
			this.selected = row;
			if (this.onSelect != null) {
				this.onSelect.accept(row);
			}
			if (this.closeOnSelect) {
				this.close(1);
			}
		} else if (this.clickOutStatus != null && (mx < this.boxX || mx >= this.boxX + this.boxWidth || my < this.boxY || my >= this.listY + this.listHeight() + 5)) {
			this.close(this.clickOutStatus);
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		this.parent.render(-1, -1, partialTick);
		this.drawRect(0, 0, this.width, this.height, 0x80000000);
		this.drawRect(this.boxX, this.boxY, this.boxX + this.boxWidth, this.listY + this.listHeight() + 5, 0xFF202020);
		this.drawStringCenteredShadow(this.fontRenderer, I18n.getInstance().translateKey(this.labelKey), this.width / 2, this.boxY + 4, 0xFFFFFF);
		for (int i = 0; i < this.entries.length; i++) {
			int y = this.listY + i * ROW_HEIGHT;
			boolean hovered = mx >= this.listX && mx < this.listX + this.listWidth && my >= y && my < y + ROW_HEIGHT;
			if (i == this.selected || hovered) {
				this.drawRect(this.listX, y, this.listX + this.listWidth, y + ROW_HEIGHT, i == this.selected ? 0xFF606060 : 0xFF404040);
			}
			this.drawStringShadow(this.fontRenderer, this.entries[i], this.listX + 3, y + 2, 0xE0E0E0);
		}
	}

	public interface CloseListener {
		void onClose(int statusCode, Map<String, Object> results);
	}
}
