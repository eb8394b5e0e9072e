// Stand-in for the host game: the guidebook's pages in section order, shown two at a time, with a page history.
package net.minecraft.client.gui.guidebook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.data.registry.recipe.SearchQuery;

public class GuidebookPageManager {
	/** While set, searchable sections contribute only their matching pages. */
	public static SearchQuery searchQuery = null;
	private final List<GuidebookPage> pages = new ArrayList<>();
	private final List<Integer> history = new ArrayList<>();
	private int historyIndex = -1;
	/** Index of the left page, always even. */
	private int currentPage = 0;

	public GuidebookPageManager() {
		this.updatePages();
		this.setCurrentPage(0, true);
	}

	public void updatePages() {
		this.pages.clear();
		for (GuidebookSection section : GuidebookSections.getSectionList()) {
			this.pages.addAll(sectionPages(section));
		}
		this.currentPage = clampSpread(this.currentPage);
	}

	private static List<GuidebookPage> sectionPages(GuidebookSection section) {
		return section instanceof SearchableGuidebookSection searchable && searchQuery != null ? searchable.searchPages(searchQuery) : section.getPages();
	}

	private int clampSpread(int page) {
		return Math.max(0, Math.min(page, this.pages.size() - 1)) & ~1;
	}

	/** Shows the spread holding the page; a new history entry drops the entries after the current one. */
	public void setCurrentPage(int page, boolean addToHistory) {
		this.currentPage = clampSpread(page);
		if (addToHistory && (this.historyIndex < 0 || this.history.get(this.historyIndex) != this.currentPage)) {
			this.history.subList(this.historyIndex + 1, this.history.size()).clear();
			this.history.add(this.currentPage);
			this.historyIndex++;
		}
	}

	public void offsetPage(int offset) {
		this.setCurrentPage(this.currentPage + offset, true);
	}

	public void goBack() {
		if (this.historyIndex > 0) this.setCurrentPage(this.history.get(--this.historyIndex), false);
	}

	public void goForward() {
		if (this.historyIndex < this.history.size() - 1) this.setCurrentPage(this.history.get(++this.historyIndex), false);
	}

	public boolean hasPreviousPage() {
		return this.currentPage > 0;
	}

	public boolean hasNextPage() {
		return this.currentPage + 2 < this.pages.size();
	}

	public GuidebookPage getLeftPage() {
		return this.currentPage < this.pages.size() ? this.pages.get(this.currentPage) : null;
	}

	public GuidebookPage getRightPage() {
		return this.currentPage + 1 < this.pages.size() ? this.pages.get(this.currentPage + 1) : null;
	}

	/** -1 for a page not in the book. */
	public int getPageIndex(GuidebookPage page) {
		return this.pages.indexOf(page);
	}

	/** Index where the section's pages start. */
	public int getSectionIndex(GuidebookSection section) {
		int index = 0;
		for (GuidebookSection s : GuidebookSections.getSectionList()) {
			if (s == section) break;
			index += sectionPages(s).size();
		}
		return index;
	}

	public GuidebookSection getCurrentSection() {
		GuidebookPage page = this.getLeftPage() != null ? this.getLeftPage() : this.getRightPage();
		return page == null ? null : page.getSection();
	}
}
