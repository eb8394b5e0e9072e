// Stand-in for the host game: a registered block (id, key, logic, bounds).
package net.minecraft.core.block;

import java.util.function.Function;

import net.minecraft.core.enums.LightLayer;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class Block<T extends BlockLogic> {
	public final String key;
	public final int id;
	private final T logic;
	private final AABBd bounds = new AABBd(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);

	public Block(String key, int id, T logic) {
		if (Blocks.blocksList[id] != null) {
			throw new IllegalArgumentException("Block id " + id + " is already taken by " + Blocks.blocksList[id].key);
		}
		this.key = key;
		this.id = id;
		this.logic = logic;
		Blocks.blocksList[id] = this;
	}

	public Material getMaterial() {
		return this.logic.getMaterial();
	}

	public AABBdc getBounds() {
		return this.bounds;
	}

	public AABBdc getBoundsFromState(WorldSource source, TilePosc tilePos) {
		return this.bounds;
	}

	private float hardness = 0.0F;

	public Block<T> withHardness(float hardness) {
		this.hardness = hardness;
		return this;
	}

	public Block(String key, int id, Function<Block<T>, T> logicFactory) {
		if (Blocks.blocksList[id] != null) {
			throw new IllegalArgumentException("Block id " + id + " is already taken by " + Blocks.blocksList[id].key);
		}
		this.key = key;
		this.id = id;
		this.logic = logicFactory.apply(this);
		Blocks.blocksList[id] = this;
	}

	public int id() {
		return this.id;
	}

	public T getLogic() {
		return this.logic;
	}

	/**
	 * Share of the block broken per tick: the held item's speed over hardness times 30; hardness 0
	 * breaks at once, a negative hardness never.
	 */
	public float getStrength(World world, TilePosc tilePos, Side side, Player player) {
		if (this.hardness < 0.0F) return 0.0F;
		if (this.hardness == 0.0F) return 1.0F;
		return player.getCurrentPlayerStrVsBlock(this) / this.hardness / 30.0F;
	}

	/** Drops the block as one item of itself at the block's centre. */
	public void onDestroyedByPlayer(World world, TilePosc tilePos, Side side, int data, Player player, Item heldItem) {
		world.loadedEntityList.add(new EntityItem(world, tilePos.x() + 0.5, tilePos.y() + 0.5, tilePos.z() + 0.5, new ItemStack(this.id, 1, data)));
	}

	public void onAttacked(World world, TilePosc tilePos, Player player, Side side, double xHit, double yHit) {
	}

	public boolean onInteracted(World world, TilePosc tilePos, Player player, Side side, double xHit, double yHit) {
		return this.logic.onInteracted(world, tilePos, player, side, xHit, yHit);
	}

	public boolean canPlaceBlockAt(World world, TilePosc tilePos) {
		return world.getBlockId(tilePos.x(), tilePos.y(), tilePos.z()) == 0;
	}

	public void setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.bounds.setMin(minX, minY, minZ).setMax(maxX, maxY, maxZ);
	}

	/** Packed lightmap coordinate from the sky and block light stored at the position. */
	public int getLightmapCoord(WorldSource source, TilePosc tilePos) {
		return LightmapHelper.getLightmapCoord(source.getSavedLightValue(LightLayer.Sky, tilePos), source.getSavedLightValue(LightLayer.Block, tilePos));
	}
}
