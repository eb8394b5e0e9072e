// Stand-in for the host game: one page of the guidebook, drawn as its background then its foreground.
package net.minecraft.client.gui.guidebook;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.font.FontRenderer;

public class GuidebookPage extends Gui {
	private final GuidebookSection section;

	public GuidebookPage(GuidebookSection section) {
		this.section = section;
	}

	public GuidebookSection getSection() {
		return this.section;
	}

	public void render(TextureManager textureManager, FontRenderer fontRenderer, int x, int y, int mouseX, int mouseY, float partialTicks) {
		this.renderBackground(textureManager, x, y);
		this.renderForeground(textureManager, fontRenderer, x, y, mouseX, mouseY, partialTicks);
	}

	/** The blank 158 by 220 page from the book texture. */
	protected void renderBackground(TextureManager textureManager, int x, int y) {
		textureManager.bindTexture(textureManager.loadTexture("/assets/minecraft/textures/gui/container/guidebook/guidebook.png"));
		this.drawTexturedModalRect(x, y, 0, 0, 158, 220);
	}

	protected void renderForeground(TextureManager textureManager, FontRenderer fontRenderer, int x, int y, int mouseX, int mouseY, float partialTicks) {
	}

	protected void renderOverlay(TextureManager textureManager, FontRenderer fontRenderer, int x, int y, int mouseX, int mouseY, float partialTicks) {
	}

	public void onMouseDown(int x, int y, int mouseX, int mouseY, int button) {
	}

	/** True if the page used the key. */
	public boolean keyTyped(char eventCharacter, int eventKey, int x, int y, int mouseX, int mouseY) {
		return false;
	}

	public void onTick() {
	}

	/** Whether the page number and section name are drawn under the page. */
	public boolean drawHeaders() {
		return true;
	}
}
