// Stand-in for the host game: draws the sheep with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.animal.MobSheep;

public class MobRendererSheep extends MobRendererQuadruped<MobSheep> {
	public MobRendererSheep(float shadowSize) {
		super(shadowSize);
	}
}
