// Stand-in for the host game: server list screen; joins the in-process stand-in server or returns to its parent.
package net.minecraft.client.gui.server;

import java.util.Random;

import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenTitled;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.client.player.controller.PlayerControllerMP;
import net.minecraft.core.net.LocalServer;
import net.minecraft.core.world.type.WorldTypes;

import org.jetbrains.annotations.NotNull;

public class ScreenSelectServer extends ScreenTitled {
	public ScreenSelectServer(Screen parent) {
		super(parent, "Play Multiplayer");
	}

	@Override
	public void init() {
		super.init();
		this.buttons.add(new ButtonElement(1, this.width / 2 - 100, this.height - 54, "Join Server"));
	}

	/** Logs in to a new stand-in server; the player comes from the multiplayer controller at the spawn it sends. */
	@Override
	protected void buttonClicked(@NotNull ButtonElement button) {
		super.buttonClicked(button);
		if (button.id != 1) return;
		PacketHandlerClient handler = new PacketHandlerClient(this.mc, new LocalServer(WorldTypes.OVERWORLD_DEFAULT, new Random().nextLong(), 4));
		handler.processReadPackets();
		this.mc.netHandler = handler;
		this.mc.currentWorld = handler.world;
		this.mc.playerController = new PlayerControllerMP(this.mc, handler);
		PlayerLocalMultiplayer player = (PlayerLocalMultiplayer) this.mc.playerController.createPlayer(handler.world);
		player.setPos(handler.spawnX + 0.5, handler.spawnY, handler.spawnZ + 0.5);
		handler.world.loadedEntityList.add(player);
		this.mc.thePlayer = player;
		this.mc.displayScreen(null);
	}
}
