// Stand-in for the host game: maps tile entity classes to their renderers.
package net.minecraft.client.render;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.tileentity.TileEntityRenderer;
import net.minecraft.core.block.entity.TileEntity;

public class TileEntityRenderDispatcher {
	public static final TileEntityRenderDispatcher instance = new TileEntityRenderDispatcher();

	private final Map<Class<?>, TileEntityRenderer<?>> renderers = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends TileEntity> TileEntityRenderer<T> getRenderer(T tileEntity) {
		// This stub never registers any renderers, so it always returns null; the game registers
		// renderers for its tile entities.
		return tileEntity == null ? null : (TileEntityRenderer<T>) this.renderers.get(tileEntity.getClass());
	}
}
