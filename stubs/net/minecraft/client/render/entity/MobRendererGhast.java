// Stand-in for the host game: draws the ghast with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.monster.MobGhast;

public class MobRendererGhast extends MobRenderer<MobGhast> {
	public MobRendererGhast(float shadowSize) {
		super(shadowSize);
	}
}
