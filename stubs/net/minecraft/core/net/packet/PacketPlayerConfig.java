// Stand-in for the host game: a copy of the player's settings.
package net.minecraft.core.net.packet;

import java.util.Map;

import net.minecraft.core.entity.player.Player;

public class PacketPlayerConfig extends Packet {
	public final Map<String, Boolean> values;

	public PacketPlayerConfig(Player.PlayerConfig config) {
		this.values = Map.copyOf(config.values);
	}
}
