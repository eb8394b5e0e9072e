// Stand-in for the host game: draws the creeper with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.monster.MobCreeper;

public class MobRendererCreeper extends MobRendererQuadruped<MobCreeper> {
	public MobRendererCreeper(float shadowSize) {
		super(shadowSize);
	}
}
