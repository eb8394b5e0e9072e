// Stand-in for the host game: draws the giant, a zombie model scaled up.
package net.minecraft.client.render.entity;

import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.core.entity.monster.MobGiant;

import org.jetbrains.annotations.NotNull;

public class MobRendererGiant extends MobRendererBipedArmored<MobGiant> {
	private final float scale;

	public MobRendererGiant(float shadowSize, float scale) {
		super(shadowSize * scale);
		this.scale = scale;
	}

	@Override
	protected void preRenderTransform(@NotNull MobGiant entity, double x, double y, double z, float yaw, float partialTick) {
		super.preRenderTransform(entity, x, y, z, yaw, partialTick);
		GLRenderer.modelM4f().scale(this.scale);
	}
}
