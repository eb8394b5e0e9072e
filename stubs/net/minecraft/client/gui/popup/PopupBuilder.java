// Stand-in for the host game: builds a popup over a screen from a label and a list, with the status codes that close it.
package net.minecraft.client.gui.popup;

import java.util.function.Consumer;

import net.minecraft.client.gui.Screen;

import org.jetbrains.annotations.Nullable;

public class PopupBuilder {
	private final PopupScreen popup;

	public PopupBuilder(Screen parent, int width) {
		this.popup = new PopupScreen(parent, width);
	}

	public PopupBuilder closeOnEsc(int statusCode) {
		this.popup.escStatus = statusCode;
		return this;
	}

	public PopupBuilder closeOnClickOut(int statusCode) {
		this.popup.clickOutStatus = statusCode;
		return this;
	}

	public PopupBuilder withLabel(String translationKey) {
		this.popup.labelKey = translationKey;
		return this;
	}

	/**
	 * A list of entries with one selected; with closeOnSelect, picking an entry closes the popup
	 * with status 1.
	 */
	public PopupBuilder withList(String id, int width, String[] entries, @Nullable Consumer<Integer> onSelect, int selected, boolean closeOnSelect) {
		this.popup.listId = id;
		this.popup.listWidth = width;
		this.popup.entries = entries;
		this.popup.onSelect = onSelect;
		this.popup.selected = selected;
		this.popup.closeOnSelect = closeOnSelect;
		return this;
	}

	public PopupBuilder withOnCloseListener(PopupScreen.CloseListener listener) {
		this.popup.closeListener = listener;
		return this;
	}

	public PopupScreen build() {
		return this.popup;
	}
}
