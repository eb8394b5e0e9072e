// Stand-in for the host game: the registered game modes.
package net.minecraft.core.player.gamemode;

public final class Gamemodes {
	public static final Gamemode SURVIVAL = Gamemode.SURVIVAL;
	public static final Gamemode SPECTATOR = new Gamemode("spectator", 0.0, 0.0);

	private Gamemodes() {
	}

	public static final Gamemode CREATIVE = Gamemode.CREATIVE;
}
