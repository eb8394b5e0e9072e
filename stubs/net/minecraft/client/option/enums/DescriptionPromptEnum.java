// Stand-in for the host game: when item tooltips show the item's description.
package net.minecraft.client.option.enums;

import net.minecraft.client.option.GameSettings;

import org.lwjgl.input.Keyboard;

public enum DescriptionPromptEnum {
	ALWAYS,
	SHIFT,
	NEVER;

	/** Whether the description shows now: always, while Shift is held, or never, as the setting says. */
	public static boolean showDescription() {
		return switch (GameSettings.DESCRIPTION_PROMPT.value) {
			case ALWAYS -> true;
			case SHIFT -> Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
			case NEVER -> false;
		};
	}
}
