// Stand-in for the host game: a two-legged mob renderer that swings arms and legs with the walk.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public class MobRendererBipedArmored<T extends Mob> extends MobRenderer<T> {
	public MobRendererBipedArmored(float shadowSize) {
		super(shadowSize);
	}

	@Override
	protected @Nullable StaticEntityModel getAndSetupModelForLayer(@NotNull T entity, float brightness, float partialTick, int layer) {
		return setupAnimations(entity, super.getAndSetupModelForLayer(entity, brightness, partialTick, layer), partialTick, layer);
	}

	protected @Nullable StaticEntityModel setupAnimations(@NotNull T entity, @Nullable StaticEntityModel model, float partialTick, int layer) {
		if (model == null) return null;
		model.resetBones();
		float swing = getLimbSwing(entity, partialTick) * 0.6662F;
		float amount = 1.4F * getLimbYaw(entity, partialTick);
		model.getTransform("head").rotY = getHeadYaw(entity, partialTick) - getBodyYaw(entity, partialTick);
		model.getTransform("head").rotX = getHeadPitch(entity, partialTick);
		model.getTransform("rightArm").rotX = MathHelper.cos(swing + (float) Math.PI) * amount * 0.5F;
		model.getTransform("leftArm").rotX = MathHelper.cos(swing) * amount * 0.5F;
		model.getTransform("rightLeg").rotX = MathHelper.cos(swing) * amount;
		model.getTransform("leftLeg").rotX = MathHelper.cos(swing + (float) Math.PI) * amount;
		return model;
	}
}
