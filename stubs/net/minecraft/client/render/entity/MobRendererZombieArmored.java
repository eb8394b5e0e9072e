// Stand-in for the host game: draws the armoured zombie with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.monster.MobZombieArmored;

public class MobRendererZombieArmored extends MobRendererBipedArmored<MobZombieArmored> {
	public MobRendererZombieArmored(float shadowSize) {
		super(shadowSize);
	}
}
