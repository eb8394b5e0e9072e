// Stand-in for the host game: base of the entity renderers, holding the dispatcher, the named
// models and the shadow size.
package net.minecraft.client.render.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.EntityRendererDispatcher;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public abstract class EntityRenderer<T extends Entity> {
	protected EntityRendererDispatcher renderDispatcher;
	protected final float shadowSize;
	private final Map<String, StaticEntityModel> models = new HashMap<>();

	public EntityRenderer(float shadowSize) {
		this.shadowSize = shadowSize;
	}

	public void init(@NotNull Class<? extends T> entityClass, @NotNull EntityRendererDispatcher dispatcher) {
		this.renderDispatcher = dispatcher;
	}

	public void onWorldChanged(@NotNull World world) {
		this.models.clear();
	}

	public abstract void render(@NotNull TessellatorGeneral tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick);

	public void postRender(@NotNull TessellatorGeneral tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
	}

	public void renderPreview(@NotNull TessellatorGeneral tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		render(tessellator, entity, x, y, z, yaw, partialTick);
	}

	public @NotNull StaticEntityModel getModel(@NotNull String name) {
		return this.models.computeIfAbsent(name, n -> new StaticEntityModel());
	}

	protected void bindTexture(@Nullable String path) {
		if (path != null) this.renderDispatcher.textureManager.loadTexture(path).bind();
	}

	/**
	 * Nothing is downloaded: binds the fallback texture when there is one and tells whether
	 * anything was bound.
	 */
	protected boolean bindDownloadableTexture(@Nullable String url, @Nullable String fallback, @Nullable Object skinParser) {
		bindTexture(fallback);
		return fallback != null;
	}

	protected @NotNull FontRenderer getFont() {
		return this.renderDispatcher.font;
	}
}
