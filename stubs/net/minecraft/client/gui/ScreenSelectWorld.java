// Stand-in for the host game: world selection screen; lists nothing, opens world creation or returns to its parent.
package net.minecraft.client.gui;

import org.jetbrains.annotations.NotNull;

public class ScreenSelectWorld extends ScreenTitled {
	public ScreenSelectWorld(Screen parent) {
		super(parent, "Select World");
	}

	@Override
	public void init() {
		super.init();
		this.buttons.add(new ButtonElement(1, this.width / 2 - 100, this.height - 54, "Create New World"));
	}

	@Override
	protected void buttonClicked(@NotNull ButtonElement button) {
		super.buttonClicked(button);
		if (button.id == 1) {
			this.mc.displayScreen(new ScreenCreateWorld(this));
		}
	}
}
