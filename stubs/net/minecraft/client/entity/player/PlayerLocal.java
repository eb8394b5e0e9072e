// Stand-in for the host game: the player controlled on this client.
package net.minecraft.client.entity.player;

import net.minecraft.client.input.PlayerInput;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.client.Minecraft;
import net.minecraft.core.player.Session;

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
}
