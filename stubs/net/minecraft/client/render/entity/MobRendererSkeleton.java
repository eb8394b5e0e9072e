// Stand-in for the host game: draws the skeleton with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.monster.MobSkeleton;

public class MobRendererSkeleton extends MobRendererBipedArmored<MobSkeleton> {
	public MobRendererSkeleton(float shadowSize) {
		super(shadowSize);
	}
}
