// Stand-in for the host game: a registered block (id, key, logic, bounds).
package net.minecraft.core.block;

import net.minecraft.core.enums.LightLayer;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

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

	public T getLogic() {
		return this.logic;
	}

	/** Packed lightmap coordinate from the sky and block light stored at the position. */
	public int getLightmapCoord(WorldSource source, TilePosc tilePos) {
		return LightmapHelper.getLightmapCoord(source.getSavedLightValue(LightLayer.Sky, tilePos), source.getSavedLightValue(LightLayer.Block, tilePos));
	}
}
