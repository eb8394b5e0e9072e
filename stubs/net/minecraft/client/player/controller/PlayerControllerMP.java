// Stand-in for the host game: the multiplayer controller; digging goes to the server through the handler.
package net.minecraft.client.player.controller;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.net.packet.PacketPlayerAction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public class PlayerControllerMP extends PlayerController {
	private final PacketHandlerClient netHandler;

	public PlayerControllerMP(Minecraft minecraft, PacketHandlerClient netHandler) {
		super(minecraft);
		this.netHandler = netHandler;
	}

	@Override
	public Player createPlayer(@NotNull World world) {
		return new PlayerLocalMultiplayer(this.mc, world, this.mc.session, this.netHandler);
	}

	@Override
	public void sendStartDigPacket(@NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
		this.netHandler.addToSendQueue(new PacketPlayerAction(0, tilePos.x(), tilePos.y(), tilePos.z(), side, xHit, yHit));
	}

	@Override
	public void sendDestroyBlockPacket(@NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
		this.netHandler.addToSendQueue(new PacketPlayerAction(2, tilePos.x(), tilePos.y(), tilePos.z(), side, xHit, yHit));
	}
}
