// Stand-in for the host game: the singleplayer controller; the world is local, so no packets are sent.
package net.minecraft.client.player.controller;

import net.minecraft.client.Minecraft;

public class PlayerControllerSP extends PlayerController {
	public PlayerControllerSP(Minecraft minecraft) {
		super(minecraft);
	}
}
