// Stand-in for the host game: warning that strong encryption is unavailable, with back and continue.
package net.minecraft.client.gui.error;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;

import org.jetbrains.annotations.NotNull;

public class ScreenMissingJCE extends Screen {
	private final Screen parent;
	private final Screen next;

	public ScreenMissingJCE(Screen parent, Screen next) {
		this.parent = parent;
		this.next = next;
	}

	@Override
	public void init() {
		this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height / 2 + 20, 98, 20, "Back"));
		this.buttons.add(new ButtonElement(1, this.width / 2 + 2, this.height / 2 + 20, 98, 20, "Continue"));
	}

	@Override
	protected void buttonClicked(@NotNull ButtonElement button) {
		this.mc.displayScreen(button.id == 1 ? this.next : this.parent);
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		this.renderBackground();
		this.drawStringCenteredShadow(this.fontRenderer, "Java Cryptography Extension is missing; online play may fail.", this.width / 2, this.height / 2 - 10, 0xFFFFFF);
		super.render(mx, my, partialTick);
	}
}
