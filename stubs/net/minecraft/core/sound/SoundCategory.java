// Stand-in for the host game: sound volume categories.
package net.minecraft.core.sound;

public enum SoundCategory {
	GUI_SOUNDS,
	WEATHER_SOUNDS,
	WORLD_SOUNDS
}
