// Stand-in for the host game: draws the slime with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.monster.MobSlime;

public class MobRendererSlime extends MobRenderer<MobSlime> {
	public MobRendererSlime(float shadowSize) {
		super(shadowSize);
	}
}
