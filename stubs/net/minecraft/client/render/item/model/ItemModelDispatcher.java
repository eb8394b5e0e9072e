// Stand-in for the host game: picks the model that draws an item stack; here every stack is drawn
// as one flat quad.
package net.minecraft.client.render.item.model;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemModelDispatcher {
	private static final ItemModelDispatcher INSTANCE = new ItemModelDispatcher();

	public static ItemModelDispatcher getInstance() {
		return INSTANCE;
	}

	public @NotNull FlatItemModel getDispatch(@NotNull ItemStack stack) {
		return new FlatItemModel();
	}

	public static class FlatItemModel {
		public void render(@NotNull TessellatorGeneral tessellator, @Nullable Entity holder, @NotNull ItemStack itemStack, @NotNull String renderType, boolean items3d, int clusterSize, int lightmapCoord, float partialTick, boolean mirrored) {
			tessellator.startDrawingQuads();
			tessellator.setLightmapCoord1i(lightmapCoord);
			tessellator.addVertexWithUV(-0.5, 0.0, 0.0, 0.0, 1.0);
			tessellator.addVertexWithUV(0.5, 0.0, 0.0, 1.0, 1.0);
			tessellator.addVertexWithUV(0.5, 1.0, 0.0, 1.0, 0.0);
			tessellator.addVertexWithUV(-0.5, 1.0, 0.0, 0.0, 0.0);
			tessellator.draw();
		}
	}
}
