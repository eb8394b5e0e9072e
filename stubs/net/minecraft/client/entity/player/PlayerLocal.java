// Stand-in for the host game: the player controlled on this client.
package net.minecraft.client.entity.player;

import net.minecraft.client.input.PlayerInput;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Session;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.core.achievement.stat.Stat;

public class PlayerLocal extends Player {
	public final PlayerInput input = new PlayerInput();
	public float timeInPortal;
	public float prevTimeInPortal;
	/**
	 * Multiplier on the field of view, e.g. above 1 while sprinting.
	 */
	public float fovModifier = 1.0F;

	public PlayerLocal(World world) {
		super(world);
	}

	public float getFovModifier() {
		return this.fovModifier;
	}

	public Minecraft mc;
	public String username;
	public int dimension;

	public PlayerLocal(Minecraft mc, World world, Session session, int dimension) {
		this(world);
		this.mc = mc;
		this.username = session.username;
		this.dimension = dimension;
	}

	/** Closes the open screen and returns to the game. */
	public void closeScreen() {
		this.mc.displayScreen(null);
	}

	/** Counts an achievement as earned in the client's stats. */
	public void triggerAchievement(Stat achievement) {
		this.mc.statsCounter.increaseStat(achievement, 1);
	}

	/** Opens the guidebook over the open screen, which it returns to when closed. */
	public void displayGuidebookScreen() {
		this.mc.displayScreen(new ScreenGuidebook(this.mc.currentScreen));
	}
}
