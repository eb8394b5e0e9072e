// Stand-in for the host game: the section holding the guidebook's search page.
package net.minecraft.client.gui.guidebook.search;

import net.minecraft.client.gui.guidebook.GuidebookSection;
import net.minecraft.core.item.ItemStack;

public class GuidebookSectionSearch extends GuidebookSection {
	public GuidebookSectionSearch(ItemStack tabIcon) {
		super("guidebook.section.search", tabIcon, 0x808080, 0xFFFFFF);
		this.pages.add(new GuidebookPageSearch(this));
	}
}
