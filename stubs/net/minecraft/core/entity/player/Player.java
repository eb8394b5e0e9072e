// Stand-in for the host game: a player mob with walk/camera bob state and a game mode.
package net.minecraft.core.entity.player;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.world.World;

public class Player extends Mob {
	public float walkDistO, walkDist;
	public float cameraVelocityOld, cameraVelocity;
	public float prevCameraPitch, cameraPitch;
	public boolean isSkating = false;
	public Gamemode gamemode = Gamemode.SURVIVAL;

	public Player(World world) {
		super(world);
		this.eyeHeight = 1.62F;
	}

	public Gamemode getGamemode() {
		return this.gamemode;
	}
}
