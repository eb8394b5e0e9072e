// Stand-in for the host game: a guidebook section with its tab (icon, colours) and its pages.
package net.minecraft.client.gui.guidebook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.item.ItemStack;

public class GuidebookSection {
	private final String translationKey;
	private final ItemStack tabIcon;
	private final int backgroundColor;
	private final int foregroundColor;
	protected final List<GuidebookPage> pages = new ArrayList<>();

	public GuidebookSection(String translationKey, ItemStack tabIcon, int backgroundColor, int foregroundColor) {
		this.translationKey = translationKey;
		this.tabIcon = tabIcon;
		this.backgroundColor = backgroundColor;
		this.foregroundColor = foregroundColor;
	}

	public String getTranslationKey() {
		return this.translationKey;
	}

	public ItemStack getTabIcon() {
		return this.tabIcon;
	}

	public int getBackgroundColor() {
		return this.backgroundColor;
	}

	public int getForegroundColor() {
		return this.foregroundColor;
	}

	public List<GuidebookPage> getPages() {
		return this.pages;
	}
}
