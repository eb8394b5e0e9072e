// Stand-in for the host game: draws the zombie with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.monster.MobZombie;

public class MobRendererZombie extends MobRendererBipedArmored<MobZombie> {
	public MobRendererZombie(float shadowSize) {
		super(shadowSize);
	}
}
