// Stand-in for the host game: draws an entity as one item icon facing the camera.
package net.minecraft.client.render.entity;

import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.Item;

import org.jetbrains.annotations.NotNull;

public class EntityRendererSprite<T extends Entity> extends EntityRenderer<T> {
	public final Item item;
	public float scale = 1.0F;
	public boolean fullBright = false;

	public EntityRendererSprite(Item item) {
		super(0.0F);
		this.item = item;
	}

	public EntityRendererSprite<T> setScale(float scale) {
		this.scale = scale;
		return this;
	}

	public EntityRendererSprite<T> setFullBright() {
		this.fullBright = true;
		return this;
	}

	@Override
	public void render(@NotNull TessellatorGeneral tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		GLRenderer.pushFrame();
		GLRenderer.modelM4f().translate((float) x, (float) y, (float) z).scale(this.scale * 0.5F);
		GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(180.0F - this.renderDispatcher.viewLerpYaw));
		tessellator.startDrawingQuads();
		if (this.fullBright) tessellator.setLightmapCoord1i(0xF000F0);
		tessellator.addVertexWithUV(-0.5, -0.25, 0.0, 0.0, 1.0);
		tessellator.addVertexWithUV(0.5, -0.25, 0.0, 1.0, 1.0);
		tessellator.addVertexWithUV(0.5, 0.75, 0.0, 1.0, 0.0);
		tessellator.addVertexWithUV(-0.5, 0.75, 0.0, 0.0, 0.0);
		tessellator.draw();
		GLRenderer.popFrame();
	}
}
