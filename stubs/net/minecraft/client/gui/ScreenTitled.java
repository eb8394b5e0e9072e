// Stand-in for the host game: a screen with a title and a Done button (id 0) back to its parent.
package net.minecraft.client.gui;

import org.jetbrains.annotations.NotNull;

public class ScreenTitled extends Screen {
	protected final Screen parent;
	private final String title;

	public ScreenTitled(Screen parent, String title) {
		this.parent = parent;
		this.title = title;
	}

	@Override
	public void init() {
		this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height - 30, "Done"));
	}

	@Override
	protected void buttonClicked(@NotNull ButtonElement button) {
		if (button.id == 0) {
			this.mc.displayScreen(this.parent);
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		this.renderBackground();
		this.drawStringCenteredShadow(this.fontRenderer, this.title, this.width / 2, 20, 0xFFFFFF);
		super.render(mx, my, partialTick);
	}
}
