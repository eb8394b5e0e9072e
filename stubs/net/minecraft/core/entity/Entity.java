// Stand-in for the host game: an object in the world with position, rotation and bounding box.
package net.minecraft.core.entity;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.joml.primitives.AABBd;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.pos.TilePos;

public class Entity {
	public World world;
	public double x, y, z;
	public double xo, yo, zo;
	public float yRot, xRot;
	public float yRotO, xRotO;
	public float eyeHeight = 0.0F;
	public float pickRadius = 0.1F;
	public final AABBd bb = new AABBd();
	public @Nullable Entity vehicle;
	public boolean removed = false;
	public boolean sneaking = false;

	public Entity(World world) {
		this.world = world;
	}

	public Vector3dc getPosition(float partialTick, boolean atEyes) {
		return new Vector3d(
			this.xo + (this.x - this.xo) * partialTick,
			this.yo + (this.y - this.yo) * partialTick + (atEyes ? this.eyeHeight : 0.0F),
			this.zo + (this.z - this.zo) * partialTick);
	}

	public Vector3dc getViewVector(float partialTick) {
		double yaw = Math.toRadians(MathHelper.lerp(this.yRotO, this.yRot, partialTick));
		double pitch = Math.toRadians(MathHelper.lerp(this.xRotO, this.xRot, partialTick));
		return new Vector3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/** Marches along the view ray in small steps and returns the first block face met. */
	public @Nullable HitResult rayCast(double reach, float partialTick, boolean stopOnLiquid, boolean ignoreBlockBounds, boolean includeFluidSurface) {
		Vector3dc start = getPosition(partialTick, true);
		Vector3dc look = getViewVector(partialTick);
		Vector3d point = new Vector3d();
		for (double distance = 0.0; distance <= reach; distance += 0.05) {
			start.fma(distance, look, point);
			int bx = MathHelper.floor(point.x), by = MathHelper.floor(point.y), bz = MathHelper.floor(point.z);
			int id = this.world.getBlockId(bx, by, bz);
			if (id == 0) continue;
			Block<?> block = Blocks.blocksList[id];
			boolean liquid = block.getMaterial() == Materials.WATER || block.getMaterial() == Materials.LAVA;
			if (liquid && !stopOnLiquid) continue;
			return new HitResult.Tile(bx, by, bz, faceEntered(point, bx, by, bz), new Vector3d(point));
		}
		return null;
	}

	private static Side faceEntered(Vector3dc point, int bx, int by, int bz) {
		double[] gaps = {point.y() - by, by + 1 - point.y(), point.z() - bz, bz + 1 - point.z(), point.x() - bx, bx + 1 - point.x()};
		Side[] sides = {Side.BOTTOM, Side.TOP, Side.NORTH, Side.SOUTH, Side.WEST, Side.EAST};
		int best = 0;
		for (int i = 1; i < gaps.length; i++) {
			if (gaps[i] < gaps[best]) best = i;
		}
		return sides[best];
	}

	public void interpolateTurn(float dx, float dy) {
		this.yRot += dx * 0.15F;
		this.xRot = MathHelper.clamp(this.xRot - dy * 0.15F, -90.0F, 90.0F);
	}

	public boolean isSneaking() {
		return this.sneaking;
	}

	public boolean isSelectable() {
		return !this.removed;
	}

	public float getPickRadius() {
		return this.pickRadius;
	}

	public boolean isRemoved() {
		return this.removed;
	}

	/** Packed sky and block light at the entity's position. */
	public int getLightmap(float partialTick) {
		Vector3dc pos = getPosition(partialTick, true);
		float brightness = this.world.getLightBrightness(new TilePos(MathHelper.floor(pos.x()), MathHelper.floor(pos.y()), MathHelper.floor(pos.z())));
		return LightmapHelper.getLightmapCoord(brightness, brightness);
	}

	public double xd, yd, zd;
	public double xdO, ydO, zdO;
	public int tickCount;

	/** Right click by a player; true if something happened. */
	public boolean interact(Player player) {
		return false;
	}

	/** True if the entity took the damage. */
	public boolean hurt(@Nullable Entity attacker, int damage) {
		return false;
	}

	public boolean isAlive() {
		return !this.removed;
	}

	public float bbHeight = 1.8F;
	/** Height of the model's origin above the entity's position. */
	public float heightOffset = 0.0F;
	public float entityBrightness = 0.0F;
	/** Moves the entity to the feet position without interpolation; the box is 0.6 wide and 1.8 high. */
	public void setPos(double x, double y, double z) {
		this.x = this.xo = x;
		this.y = this.yo = y;
		this.z = this.zo = z;
		this.bb.setMin(x - 0.3, y, z - 0.3).setMax(x + 0.3, y + 1.8, z + 0.3);
	}

	public boolean onGround = false;

	/** Keeps this tick's position and rotation as the previous ones. */
	public void tick() {
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		this.yRotO = this.yRot;
		this.xRotO = this.xRot;
	}
}
