// Stand-in for the host game: a game mode and its reach distances.
package net.minecraft.core.player.gamemode;

public class Gamemode {
	public static final Gamemode SURVIVAL = new Gamemode("survival", 4.5, 3.0);

	public final String languageKey;
	private final double blockReachDistance;
	private final double entityReachDistance;

	public Gamemode(String languageKey, double blockReachDistance, double entityReachDistance) {
		this.languageKey = languageKey;
		this.blockReachDistance = blockReachDistance;
		this.entityReachDistance = entityReachDistance;
	}

	public double getBlockReachDistance() {
		return this.blockReachDistance;
	}

	public double getEntityReachDistance() {
		return this.entityReachDistance;
	}
}
