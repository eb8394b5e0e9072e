// Stand-in for the host game: the registered game modes.
package net.minecraft.core.player.gamemode;

public final class Gamemodes {
	public static final Gamemode SURVIVAL = Gamemode.SURVIVAL;

	private Gamemodes() {
	}
}
