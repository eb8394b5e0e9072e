// Stand-in for the host game: world selection screen; lists nothing, opens world creation or returns to its parent.
package net.minecraft.client.gui;

import org.jetbrains.annotations.NotNull;

public class ScreenSelectWorld extends Screen {
	private final Screen parent;

	public ScreenSelectWorld(Screen parent) {
		this.parent = parent;
	}

	@Override
	public void init() {
		this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height - 30, "Done"));
		this.buttons.add(new ButtonElement(1, this.width / 2 - 100, this.height - 54, "Create New World"));
	}

	@Override
	protected void buttonClicked(@NotNull ButtonElement button) {
		if (button.id == 0) {
			this.mc.displayScreen(this.parent);
		} else if (button.id == 1) {
			this.mc.displayScreen(new ScreenCreateWorld(this));
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		this.renderBackground();
		this.drawStringCenteredShadow(this.fontRenderer, "Select World", this.width / 2, 20, 0xFFFFFF);
		super.render(mx, my, partialTick);
	}
}
