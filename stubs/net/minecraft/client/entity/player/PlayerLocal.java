// Stand-in for the host game: the player controlled on this client.
package net.minecraft.client.entity.player;

import net.minecraft.client.input.PlayerInput;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.client.Minecraft;
import net.minecraft.core.player.Session;
import java.util.ArrayList;
import java.util.List;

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

	public final List<String> sendHistory = new ArrayList<>();

	public void addToSendHistory(String message) {
		this.sendHistory.add(message);
	}

	/** Offline, a chat line goes straight to the HUD chat. */
	public void sendChatMessage(String message) {
		this.mc.hudIngame.addChatMessage("<" + this.username + "> " + message);
		addToSendHistory(message);
	}

	public void displayGuidebookScreen() {
	}

	public void closeScreen() {
		this.containerMenu = this.inventoryMenu;
		this.mc.displayScreen(null);
	}
}
