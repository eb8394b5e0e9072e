// Stand-in for the host game: draws the scorpion with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.monster.MobScorpion;

public class MobRendererScorpion extends MobRenderer<MobScorpion> {
	public MobRendererScorpion(float shadowSize) {
		super(shadowSize);
	}
}
