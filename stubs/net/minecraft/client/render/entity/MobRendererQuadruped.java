// Stand-in for the host game: draws four-legged mobs, swinging the legs in diagonal pairs.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public class MobRendererQuadruped<T extends Mob> extends MobRenderer<T> {
	public MobRendererQuadruped(float shadowSize) {
		super(shadowSize);
	}

	@Override
	protected @Nullable StaticEntityModel getAndSetupModelForLayer(@NotNull T entity, float brightness, float partialTick, int layer) {
		StaticEntityModel model = super.getAndSetupModelForLayer(entity, brightness, partialTick, layer);
		if (model == null) return null;
		model.resetBones();
		float swing = getLimbSwing(entity, partialTick) * 0.6662F;
		float amount = 1.4F * getLimbYaw(entity, partialTick);
		model.getTransform("leg0").rotX = MathHelper.cos(swing) * amount;
		model.getTransform("leg1").rotX = MathHelper.cos(swing + (float) Math.PI) * amount;
		model.getTransform("leg2").rotX = MathHelper.cos(swing + (float) Math.PI) * amount;
		model.getTransform("leg3").rotX = MathHelper.cos(swing) * amount;
		return model;
	}
}
