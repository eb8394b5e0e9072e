// Stand-in for the host game: draws the human with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.monster.MobHuman;

public class MobRendererHuman extends MobRendererBipedArmored<MobHuman> {
	public MobRendererHuman() {
		super(0.5F);
	}
}
