// Stand-in for the host game: one page of a paged screen, a title with its icon and a column of components.
package net.minecraft.client.gui.paged;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.item.ItemStack;

public class Page {
	public final String titleKey;
	public final ItemStack icon;
	private final List<PageComponent> components = new ArrayList<>();

	public Page(String titleKey, ItemStack icon) {
		this.titleKey = titleKey;
		this.icon = icon;
	}

	public Page withComponent(PageComponent component) {
		this.components.add(component);
		return this;
	}

	public List<PageComponent> getComponents() {
		return this.components;
	}
}
