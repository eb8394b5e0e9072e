// Stand-in for the host game: draws the pig with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.animal.MobPig;

public class MobRendererPig extends MobRendererQuadruped<MobPig> {
	public MobRendererPig(float shadowSize) {
		super(shadowSize);
	}
}
