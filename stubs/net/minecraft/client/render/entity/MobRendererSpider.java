// Stand-in for the host game: draws the spider with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.monster.MobSpider;

public class MobRendererSpider extends MobRenderer<MobSpider> {
	public MobRendererSpider(float shadowSize) {
		super(shadowSize);
	}
}
