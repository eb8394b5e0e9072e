// Stand-in for the host game: draws the chicken with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.animal.MobChicken;

public class MobRendererChicken extends MobRenderer<MobChicken> {
	public MobRendererChicken(float shadowSize) {
		super(shadowSize);
	}
}
