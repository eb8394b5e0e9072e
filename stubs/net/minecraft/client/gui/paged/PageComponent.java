// Stand-in for the host game: a row on a page; the screen lays rows out top to bottom and passes clicks on a row to it.
package net.minecraft.client.gui.paged;

import net.minecraft.client.Minecraft;

public abstract class PageComponent {
	protected Minecraft mc;

	public void init(Minecraft mc) {
	}

	public abstract int getHeight();

	public abstract void render(int x, int y, int width, int relativeMouseX, int relativeMouseY);

	public abstract void mouseClicked(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY);
}
