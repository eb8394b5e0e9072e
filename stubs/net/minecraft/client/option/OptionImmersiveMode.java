// Stand-in for the host game: the immersive mode setting, deciding which overlays are drawn.
package net.minecraft.client.option;

import net.minecraft.client.option.enums.ImmersiveMode;

public class OptionImmersiveMode extends Option<ImmersiveMode> {
	public OptionImmersiveMode(String name, ImmersiveMode value) {
		super(name, value);
	}

	public boolean drawHand() {
		return this.value.drawHand;
	}

	public boolean drawNames() {
		return this.value.drawNames;
	}

	/** Each mode hides what the one before it hides and more. */
	public boolean drawOverlays() {
		return this.value.compareTo(ImmersiveMode.NO_OVERLAYS) < 0;
	}

	public boolean drawHotbar() {
		return this.value.compareTo(ImmersiveMode.NO_HUD) < 0;
	}
}
