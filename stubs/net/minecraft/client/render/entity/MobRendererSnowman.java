// Stand-in for the host game: draws the snowman with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.monster.MobSnowman;

public class MobRendererSnowman extends MobRenderer<MobSnowman> {
	public MobRendererSnowman(float shadowSize) {
		super(shadowSize);
	}
}
