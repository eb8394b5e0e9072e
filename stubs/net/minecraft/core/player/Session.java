// Stand-in for the host game: the logged-in player's name.
package net.minecraft.core.player;

public class Session {
	public final String username;

	public Session(String username) {
		this.username = username;
	}
}
