// Stand-in for the host game: draws the deer with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.animal.MobDeer;

public class MobRendererDeer extends MobRendererQuadruped<MobDeer> {
	public MobRendererDeer(float shadowSize) {
		super(shadowSize);
	}
}
