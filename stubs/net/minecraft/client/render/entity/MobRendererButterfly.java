// Stand-in for the host game: draws the butterfly with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.animal.MobButterfly;

public class MobRendererButterfly extends MobRenderer<MobButterfly> {
	public MobRendererButterfly() {
		super(0.5F);
	}
}
