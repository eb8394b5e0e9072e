// Stand-in for the host game: a section whose pages each show a recipe, found by what it makes ("r:") or uses ("u:").
package net.minecraft.client.gui.guidebook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.data.registry.recipe.SearchQuery;
import net.minecraft.core.item.ItemStack;

public class SearchableGuidebookSection extends GuidebookSection {
	private final List<ItemStack> outputs = new ArrayList<>();
	private final List<ItemStack> inputs = new ArrayList<>();

	public SearchableGuidebookSection(String translationKey, ItemStack tabIcon, int backgroundColor, int foregroundColor) {
		super(translationKey, tabIcon, backgroundColor, foregroundColor);
	}

	public void addRecipePage(GuidebookPage page, ItemStack output, ItemStack input) {
		this.pages.add(page);
		this.outputs.add(output);
		this.inputs.add(input);
	}

	/** The pages whose output (mode "r"), input (mode "u") or either (mode "all") is named by the query. */
	public List<GuidebookPage> searchPages(SearchQuery query) {
		List<GuidebookPage> found = new ArrayList<>();
		for (int i = 0; i < this.pages.size(); i++) {
			boolean output = !query.mode.equals("u") && names(query, this.outputs.get(i));
			boolean input = !query.mode.equals("r") && names(query, this.inputs.get(i));
			if (output || input) found.add(this.pages.get(i));
		}
		return found;
	}

	private static boolean names(SearchQuery query, ItemStack stack) {
		String name = stack.getDisplayName().toLowerCase();
		String text = query.text.toLowerCase();
		return query.exact ? name.equals(text) : name.contains(text);
	}
}
