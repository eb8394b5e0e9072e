// Stand-in for outside code: a block model as loaded data, boxes in sixteenths with a texture key each.
package org.useless.dragonfly.models.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;

import org.jetbrains.annotations.NotNull;
import org.joml.primitives.AABBd;

public class DataModel {
	private final List<AABBd> bounds = new ArrayList<>();
	private final List<String> textures = new ArrayList<>();

	public @NotNull DataModel box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ, @NotNull String texture) {
		this.bounds.add(new AABBd(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0));
		this.textures.add(texture);
		return this;
	}

	/** A drawable model with each texture key looked up in the atlas. */
	public @NotNull StaticBlockModel asModel() {
		List<StaticBlockModel.Box> boxes = new ArrayList<>();
		for (int i = 0; i < this.bounds.size(); i++) {
			boxes.add(new StaticBlockModel.Box(this.bounds.get(i), TextureRegistry.getTexture(this.textures.get(i))));
		}
		return new StaticBlockModel(boxes);
	}
}
