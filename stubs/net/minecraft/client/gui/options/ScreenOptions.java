// Stand-in for the host game: options screen showing the chosen page name, returning to its parent.
package net.minecraft.client.gui.options;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.options.data.OptionsPages;

import org.jetbrains.annotations.NotNull;

public class ScreenOptions extends Screen {
	private final Screen parent;
	public final OptionsPages page;

	public ScreenOptions(Screen parent) {
		this(parent, OptionsPages.GENERAL);
	}

	public ScreenOptions(Screen parent, OptionsPages page) {
		this.parent = parent;
		this.page = page;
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
		this.drawStringCenteredShadow(this.fontRenderer, "Options: " + this.page.name(), this.width / 2, 20, 0xFFFFFF);
		super.render(mx, my, partialTick);
	}
}
