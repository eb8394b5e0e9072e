// Stand-in for the host game: the player controlled on this client.
package net.minecraft.client.entity.player;

import net.minecraft.client.input.PlayerInput;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.util.helper.MathHelper;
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

	/** Counts an achievement as earned in the client's stats. */
	public void triggerAchievement(Stat achievement) {
		this.addStat(achievement, 1);
	}

	@Override
	public void addStat(Stat stat, int amount) {
		this.mc.statsCounter.increaseStat(stat, amount);
	}

	/** Opens the guidebook over the open screen, which it returns to when closed. */
	public void displayGuidebookScreen() {
		this.mc.displayScreen(new ScreenGuidebook(this.mc.currentScreen));
	}

	/**
	 * Walks 0.2 blocks a tick along the input, stepping up one block and blocked by solid ones (fluids let it
	 * through), then falls 0.5 a tick until it stands on a solid block.
	 */
	public void tick() {
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		this.xRotO = this.xRot;
		this.yRotO = this.yRot;
		double yaw = Math.toRadians(this.yRot);
		double nx = this.x + (-Math.sin(yaw) * this.input.moveForward + Math.cos(yaw) * this.input.moveStrafe) * 0.2;
		double nz = this.z + (Math.cos(yaw) * this.input.moveForward + Math.sin(yaw) * this.input.moveStrafe) * 0.2;
		int feet = MathHelper.floor(this.y);
		if (passable(nx, feet, nz) && passable(nx, feet + 1, nz)) {
			this.x = nx;
			this.z = nz;
		} else if (passable(nx, feet + 1, nz) && passable(nx, feet + 2, nz) && !passable(this.x, feet - 1, this.z)) {
			this.x = nx;
			this.z = nz;
			this.y = feet + 1;
		}
		if (this.y > 0 && passable(this.x, MathHelper.floor(this.y - 0.5), this.z)) {
			this.y -= 0.5;
		} else {
			this.y = Math.floor(this.y);
		}
		this.bb.setMin(this.x - 0.3, this.y, this.z - 0.3).setMax(this.x + 0.3, this.y + 1.8, this.z + 0.3);
	}

	private boolean passable(double x, int y, double z) {
		Material material = Blocks.blocksList[this.world.getBlockId(MathHelper.floor(x), y, MathHelper.floor(z))].getMaterial();
		return !material.blocksMotion() || material == Materials.WATER || material == Materials.LAVA;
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

	/** Closes the open screen and returns to the game. */
	public void closeScreen() {
		this.mc.displayScreen(null);
	}
}
