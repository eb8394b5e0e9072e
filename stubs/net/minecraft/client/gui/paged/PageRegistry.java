// Stand-in for the host game: the pages of a paged screen, in registration order.
package net.minecraft.client.gui.paged;

import java.util.ArrayList;
import java.util.List;

public class PageRegistry {
	private final List<Page> pages = new ArrayList<>();

	public Page register(Page page) {
		this.pages.add(page);
		return page;
	}

	public List<Page> getPages() {
		return this.pages;
	}
}
