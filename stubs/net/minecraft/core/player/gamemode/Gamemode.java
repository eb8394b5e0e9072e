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

	public static final Gamemode CREATIVE = new Gamemode("creative", 5.0, 4.0, true, false);
	public static final Gamemode SPECTATOR = new Gamemode("spectator", 4.5, 3.0, false, false);

	private boolean canInteract = true;
	private boolean blockBreakingAnimation = true;

	public Gamemode(String languageKey, double blockReachDistance, double entityReachDistance, boolean canInteract, boolean blockBreakingAnimation) {
		this(languageKey, blockReachDistance, entityReachDistance);
		this.canInteract = canInteract;
		this.blockBreakingAnimation = blockBreakingAnimation;
	}

	public boolean canInteract() {
		return this.canInteract;
	}

	/** Without it a block breaks on the first hit. */
	public boolean hasBlockBreakingAnimation() {
		return this.blockBreakingAnimation;
	}
}
