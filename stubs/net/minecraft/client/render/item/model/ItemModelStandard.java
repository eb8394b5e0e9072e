// Stand-in for the host game: an item drawn as one flat quad of its icon in the world atlas
// ("minecraft:item/<key>", the blank unassigned texture where none ships), with its count as overlay text.
package net.minecraft.client.render.item.model;

import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.block.model.BlockModelStandard;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.SF;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemModelStandard extends ItemModel {
	public ItemModelStandard(Item item) {
		super(item);
	}

	@Override
	public void render(@NotNull TessellatorGeneral tessellator, @Nullable Entity holder, @NotNull ItemStack itemStack, @NotNull String renderType, boolean items3d, int clusterSize, int lightmapCoord, float partialTick, boolean mirrored) {
		IconCoordinate icon = getIcon(holder, itemStack);
		TextureRegistry.worldAtlas.bind();
		tessellator.startDrawingQuads();
		tessellator.setLightmapCoord1i(lightmapCoord);
		tessellator.addVertexWithUV(-0.5, -0.5, 0.0, icon.getIconUMin(), icon.getIconVMax());
		tessellator.addVertexWithUV(0.5, -0.5, 0.0, icon.getIconUMax(), icon.getIconVMax());
		tessellator.addVertexWithUV(0.5, 0.5, 0.0, icon.getIconUMax(), icon.getIconVMin());
		tessellator.addVertexWithUV(-0.5, 0.5, 0.0, icon.getIconUMin(), icon.getIconVMin());
		tessellator.draw();
	}

	@Override
	public void renderItemOverlayIntoGUI(@NotNull TessellatorGeneral tessellator, @NotNull FontRenderer fontRenderer, @NotNull TextureManager textureManager, @NotNull ItemStack itemStack, int x, int y, @Nullable String overlayText, float zLevel) {
		String text = overlayText != null ? overlayText : itemStack.stackSize > 1 ? String.valueOf(itemStack.stackSize) : null;
		if (text != null) {
			fontRenderer.renderImpl(fontRenderer.getFont(), text, x + 17 - fontRenderer.stringWidth(text), y + 9, zLevel, true, SF.setColor(0L, 0xFFFFFFFF), null, null, null);
		}
	}

	@Override
	public IconCoordinate getIcon(@Nullable Entity entity, ItemStack itemStack) {
		String key = "minecraft:item/" + (this.item == null ? "unknown" : this.item.key);
		// Missing item art is a blank placeholder, as for a block without a texture.
		return TextureRegistry.hasTexture(key) ? TextureRegistry.getTexture(key) : BlockModelStandard.BLOCK_TEXTURE_UNASSIGNED;
	}
}
