// Stand-in for the host game: a button that runs its own action when clicked.
package net.minecraft.client.gui.modelviewer.elements;

import net.minecraft.client.gui.ButtonElement;

public class ListenerButtonElement extends ButtonElement {
	private Runnable actionListener;

	public ListenerButtonElement(int id, int x, int y, int width, int height, String text) {
		super(id, x, y, width, height, text);
	}

	public void setActionListener(Runnable actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public boolean mouseClicked(int mx, int my) {
		if (!super.mouseClicked(mx, my)) {
			return false;
		}
		if (this.actionListener != null) {
			this.actionListener.run();
		}
		return true;
	}
}
