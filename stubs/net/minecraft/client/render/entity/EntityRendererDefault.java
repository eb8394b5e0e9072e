// Stand-in for the host game: draws an entity as the outline of its bounding box.
package net.minecraft.client.render.entity;

import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.entity.Entity;

import org.jetbrains.annotations.NotNull;

public class EntityRendererDefault extends EntityRenderer<Entity> {
	public EntityRendererDefault() {
		super(0.5F);
	}

	@Override
	public void render(@NotNull TessellatorGeneral tessellator, @NotNull Entity entity, double x, double y, double z, float yaw, float partialTick) {
		double w = (entity.bb.maxX - entity.bb.minX) / 2.0, h = entity.bb.maxY - entity.bb.minY;
		GLRenderer.pushFrame();
		GLRenderer.setShader(Shaders.COLOR_WORLD);
		tessellator.startDrawingQuads();
		tessellator.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		double[][] sides = {{-w, -w, w, -w}, {w, -w, w, w}, {w, w, -w, w}, {-w, w, -w, -w}};
		for (double[] s : sides) {
			tessellator.addVertexWithUV(x + s[0], y, z + s[1], 0.0, 1.0);
			tessellator.addVertexWithUV(x + s[2], y, z + s[3], 1.0, 1.0);
			tessellator.addVertexWithUV(x + s[2], y + h, z + s[3], 1.0, 0.0);
			tessellator.addVertexWithUV(x + s[0], y + h, z + s[1], 0.0, 0.0);
		}
		tessellator.draw();
		GLRenderer.popFrame();
	}
}
