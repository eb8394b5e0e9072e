// Stand-in for the host game: draws the squid with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.animal.MobSquid;

public class MobRendererSquid extends MobRenderer<MobSquid> {
	public MobRendererSquid(float shadowSize) {
		super(shadowSize);
	}
}
