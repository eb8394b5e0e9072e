// Stand-in for the host game: draws a mob's model layers with body, head and limb angles taken
// from the mob's state.
package net.minecraft.client.render.entity;

import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public class MobRenderer<T extends Mob> extends EntityRenderer<T> {
	public MobRenderer(float shadowSize) {
		super(shadowSize);
	}

	@Override
	public void render(@NotNull TessellatorGeneral tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		GLRenderer.pushFrame();
		preRenderTransform(entity, x, y, z, yaw, partialTick);
		for (int layer = 0; layer <= maxRenderLayer(entity); layer++) {
			if (layer == 0) loadEntityTexture(entity);
			StaticEntityModel model = getAndSetupModelForLayer(entity, 1.0F, partialTick, layer);
			if (model != null) model.render();
		}
		renderAdditional(tessellator, entity, partialTick);
		GLRenderer.popFrame();
		renderSpecials(tessellator, entity, x, y, z);
	}

	protected void preRenderTransform(@NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		GLRenderer.modelM4f().translate((float) x, (float) y, (float) z);
		GLRenderer.modelM4f().rotateY(-getBodyYaw(entity, partialTick));
		GLRenderer.modelM4f().scale(0.0625f, 0.0625f, -0.0625f);
	}

	public void loadEntityTexture(@NotNull T entity) {
		bindTexture(entity.getEntityTexture());
	}

	protected int maxRenderLayer(@NotNull T entity) {
		return 0;
	}

	protected @Nullable StaticEntityModel getActiveModel(@NotNull T entity) {
		return getModel("main");
	}

	protected @Nullable StaticEntityModel getAndSetupModelForLayer(@NotNull T entity, float brightness, float partialTick, int layer) {
		return layer == 0 ? getActiveModel(entity) : null;
	}

	protected void renderAdditional(@NotNull TessellatorGeneral tessellator, @NotNull T entity, float partialTick) {
	}

	protected void renderSpecials(@NotNull TessellatorGeneral tessellator, @NotNull T entity, double x, double y, double z) {
	}

	protected float getMaxDeathRotation(@NotNull T entity) {
		return 90.0F;
	}

	/** Radians. */
	protected float getBodyYaw(@NotNull T entity, float partialTick) {
		return MathHelper.lerp(entity.yBodyRotO, entity.yBodyRot, partialTick) * MathHelper.DEG_TO_RAD;
	}

	protected float getHeadYaw(@NotNull T entity, float partialTick) {
		return MathHelper.lerp(entity.yRotO, entity.yRot, partialTick) * MathHelper.DEG_TO_RAD;
	}

	protected float getHeadPitch(@NotNull T entity, float partialTick) {
		return MathHelper.lerp(entity.xRotO, entity.xRot, partialTick) * MathHelper.DEG_TO_RAD;
	}

	/** Walk-cycle phase. */
	protected float getLimbSwing(@NotNull T entity, float partialTick) {
		return entity.walkAnimPos - entity.walkAnimSpeed * (1.0F - partialTick);
	}

	/** Walk-cycle amplitude, at most 1. */
	protected float getLimbYaw(@NotNull T entity, float partialTick) {
		return Math.min(1.0F, MathHelper.lerp(entity.walkAnimSpeedO, entity.walkAnimSpeed, partialTick));
	}

	protected float getLimbPitch(@NotNull T entity, float partialTick) {
		return 0.0F;
	}

	/**
	 * Draws the text centred above the entity, facing the camera, when it is within range.
	 */
	protected void renderLivingLabel(@NotNull TessellatorGeneral tessellator, @NotNull T entity, @NotNull String text, double x, double y, double z, int maxDistance, boolean depthTest) {
		double dx = entity.x - this.renderDispatcher.viewLerpPosX, dy = entity.y - this.renderDispatcher.viewLerpPosY, dz = entity.z - this.renderDispatcher.viewLerpPosZ;
		if (dx * dx + dy * dy + dz * dz > (double) maxDistance * maxDistance) return;
		float scale = 0.026666671F;
		GLRenderer.pushFrame();
		GLRenderer.modelM4f().translate((float) x, (float) y + 2.3F, (float) z);
		GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(-this.renderDispatcher.viewLerpYaw));
		GLRenderer.modelM4f().rotateX(org.joml.Math.toRadians(this.renderDispatcher.viewLerpPitch));
		GLRenderer.modelM4f().scale(-scale, -scale, scale);
		getFont().renderCentered(text, 0, 0).setColor(-1).call();
		GLRenderer.popFrame();
	}
}
