// Stand-in for the host game: the search page; a click focuses its field, and typing there sets the search query.
package net.minecraft.client.gui.guidebook.search;

import net.minecraft.client.gui.TextFieldElement;
import net.minecraft.client.gui.guidebook.GuidebookPage;
import net.minecraft.client.gui.guidebook.GuidebookPageManager;
import net.minecraft.client.gui.guidebook.GuidebookSection;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.core.data.registry.recipe.SearchQuery;

public class GuidebookPageSearch extends GuidebookPage {
	public static final TextFieldElement searchField = new TextFieldElement();

	public GuidebookPageSearch(GuidebookSection section) {
		super(section);
	}

	@Override
	protected void renderForeground(TextureManager textureManager, FontRenderer fontRenderer, int x, int y, int mouseX, int mouseY, float partialTicks) {
		this.drawRect(x + 8, y + 8, x + 150, y + 22, searchField.isFocused ? 0xFF000000 : 0xFF404040);
		this.drawStringShadow(fontRenderer, searchField.getText(), x + 11, y + 11, 0xFFFFFF);
	}

	@Override
	public void onMouseDown(int x, int y, int mouseX, int mouseY, int button) {
		searchField.isFocused = mouseX >= x + 8 && mouseX < x + 150 && mouseY >= y + 8 && mouseY < y + 22;
	}

	/** While focused, printable characters and Backspace edit the field and the query; an empty field clears it. */
	@Override
	public boolean keyTyped(char eventCharacter, int eventKey, int x, int y, int mouseX, int mouseY) {
		if (!searchField.keyTyped(eventCharacter, eventKey)) return false;
		String text = searchField.getText();
		GuidebookPageManager.searchQuery = text.isEmpty() ? null : SearchQuery.resolve(text);
		ScreenGuidebook.getPageManager().updatePages();
		return true;
	}
}
