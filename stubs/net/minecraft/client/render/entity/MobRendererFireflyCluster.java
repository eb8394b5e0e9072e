// Stand-in for the host game: draws the firefly cluster with its model.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.animal.MobFireflyCluster;

public class MobRendererFireflyCluster extends MobRenderer<MobFireflyCluster> {
	public MobRendererFireflyCluster() {
		super(0.5F);
	}
}
