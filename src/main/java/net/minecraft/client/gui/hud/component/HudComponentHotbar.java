/*
 * Draws the hotbar strip: the background texture, a narrow selector showing which nine-slot row of
 * the main inventory (taken modulo 36) is active, the nine items of that row, the highlight over
 * the current slot, and the held-item tooltip above. When the active row changes, render slides
 * the old and new rows vertically inside a scissor window, driven by the client's
 * hotbarSwapAnimationProgress and the frame's partialTick. renderInventorySlot draws one live slot
 * with its bounce animation. renderItem draws a plain stack for the preview, which uses fixed
 * blocks and selector 3.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.Scissor;
import net.minecraft.client.render.item.model.ItemModel;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class HudComponentHotbar extends HudComponentMovable {
	/**
	 * One stack per hotbar slot; renderPreview indexes all nine.
	 */
	private static final ItemStack[] PREVIEW_ITEMS = {
			new ItemStack(Blocks.STONE), new ItemStack(Blocks.COBBLE_STONE), new ItemStack(Blocks.BRICK_CLAY),
			new ItemStack(Blocks.DIRT), new ItemStack(Blocks.PLANKS_OAK), new ItemStack(Blocks.LOG_OAK),
			new ItemStack(Blocks.LEAVES_OAK), new ItemStack(Blocks.GLASS), new ItemStack(Blocks.SLAB_STONE_POLISHED)
	};
	
	public HudComponentHotbar(String key, Layout layout) {
		super(key, 187, 22, layout);
	}
	
	@Override
	public int getAnchorX(ComponentAnchor anchor) {
		// A left anchor (xPosition 0) shifts by 5 and a centered one (0.5) by 2; other anchors
		// keep the inherited value.
		int xAnchor = super.getAnchorX(anchor);
		
		if (anchor.xPosition == 0f) {
			xAnchor += 5;
		} else if (anchor.xPosition == 0.5f) {
			xAnchor += 2;
		}
		
		return xAnchor;
	}
	
	@Override
	public boolean isVisible() {
		return GameSettings.IMMERSIVE_MODE.drawHotbar();
	}
	
	@Override
	public void render(HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		int x = getLayout().getComponentX(this, xSizeScreen);
		int y = getLayout().getComponentY(this, ySizeScreen);
		
		ContainerInventory inv = mc.thePlayer.inventory;
		
		// Draw the overlay for the hotbar
		GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		hud.drawGuiIcon(x + 5, y, 182, 22, TextureRegistry.getTexture("minecraft:gui/hud/hotbar"));
		// Maps the hotbar offset to a selector texture index: offset 0 gives (0 + 27) % 36 / 9 =
		// 3, offset 9 gives 0 and offset 27 gives 2.
		int selectedHotbar = (inv.getHotbarOffset() + 27) % 36 / 9;
		IconCoordinate coordinate = TextureRegistry.getTexture("minecraft:gui/hud/hotbar_selector" + selectedHotbar);
		hud.drawGuiIcon(x, y, 6, 22, coordinate);
		GLRenderer.enableState(State.DEPTH_TEST);
		GLRenderer.enableState(State.BLEND);
		Lighting.enableInventoryLight();
		
		// Starts of the row before and the row after the current one, wrapping around: offset 0
		// gives 27 and 9.
		int lastHotbarStart = (mc.thePlayer.inventory.getHotbarOffset() + 27) % 36;
		int nextHotbarStart = (mc.thePlayer.inventory.getHotbarOffset() + 9) % 36;
		
		if (mc.hotbarSwapAnimationProgress != 0) {
			// Clips drawing to the 176 by 16 item strip, so rows sliding in or out are hidden past
			// its edges.
			Scissor.enable(x + 8, y + 3, 176, 16);
			
			// With d = 22 * (progress - partialTick) / 3, the previous row sits at y + 3 - 22 + d
			// and the current row at y + 3 + d. At d = 22 the previous row fills the strip and the
			// current one is just below it; as d falls to 0 both move up until the current row is
			// in place.
			if (mc.hotbarSwapAnimationProgress > 0) {
				for (int itemIndex = 0; itemIndex < 9; itemIndex++) {
					int itemX = (x + 8) + (itemIndex * 20);
					int itemY = y + 3 - 22 + (int) (22.0f * (mc.hotbarSwapAnimationProgress - partialTick) / 3);
					renderInventorySlot(mc, itemIndex + lastHotbarStart, itemX, itemY, partialTick);
				}
				
				GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
				
				for (int itemIndex = 0; itemIndex < 9; itemIndex++) {
					int itemX = (x + 8) + (itemIndex * 20);
					int itemY = y + 3 + (int) (22.0f * (mc.hotbarSwapAnimationProgress - partialTick) / 3);
					renderInventorySlot(mc, itemIndex + mc.thePlayer.inventory.getHotbarOffset(), itemX, itemY, partialTick);
				}
			} else {
				// Negative progress mirrors this: at progress -3 and partialTick 0 the offset is
				// -22, so the next row fills the strip and the current row sits above it; both
				// move down as the offset nears 0.
				for (int itemIndex = 0; itemIndex < 9; itemIndex++) {
					int itemX = (x + 8) + (itemIndex * 20);
					int itemY = y + 3 + 22 + (int) (22.0f * (mc.hotbarSwapAnimationProgress + partialTick) / 3);
					renderInventorySlot(mc, itemIndex + nextHotbarStart, itemX, itemY, partialTick);
				}
				
				GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
				
				for (int itemIndex = 0; itemIndex < 9; itemIndex++) {
					int itemX = (x + 8) + (itemIndex * 20);
					int itemY = y + 3 + (int) (22.0f * (mc.hotbarSwapAnimationProgress + partialTick) / 3);
					renderInventorySlot(mc, itemIndex + mc.thePlayer.inventory.getHotbarOffset(), itemX, itemY, partialTick);
				}
			}
		} else {
			GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			
			for (int itemIndex = 0; itemIndex < 9; itemIndex++) {
				int itemX = (x + 8) + (itemIndex * 20);
				int itemY = y + 3;
				renderInventorySlot(mc, itemIndex + mc.thePlayer.inventory.getHotbarOffset(), itemX, itemY, partialTick);
			}
		}
		
		Scissor.disable();
		Lighting.disable();
		
		GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// The 24 pixel highlight sits one pixel left of and above the 20 pixel slot pitch, and the
		// locked texture is chosen when getHeldObject is non-null.
		hud.drawGuiIcon(x + 4 + (inv.getCurrentSlot() % 9) * 20, y - 1, 24, 24, TextureRegistry.getTexture(mc.thePlayer.getHeldObject() == null ? "minecraft:gui/hud/hotbar_selection" : "minecraft:gui/hud/hotbar_selection_locked"));
		
		GLRenderer.pushFrame();
		
		// The z shift lives inside its own frame, so popFrame undoes it; x + 5 + 91 is the middle
		// of the 182 pixel hotbar background.
		GLRenderer.modelM4f().translate(0, 0, 1.0f);
		
		hud.heldItemTooltipElement.updateAndRender(mc, x + 5 + 91, y - 29);
		
		GLRenderer.popFrame();
	}
	
	@Override
	public void renderPreview(Gui gui, Layout layout, int xSizeScreen, int ySizeScreen) {
		int x = layout.getComponentX(this, xSizeScreen);
		int y = layout.getComponentY(this, ySizeScreen);
		
		GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		gui.drawGuiIcon(x + 5, y, 182, 22, TextureRegistry.getTexture("minecraft:gui/hud/hotbar"));
		int selectedHotbar = 3;
		IconCoordinate coordinate = TextureRegistry.getTexture("minecraft:gui/hud/hotbar_selector" + selectedHotbar);
		gui.drawGuiIcon(x, y, 6, 22, coordinate);
		
		// The selector texture is actually 2px bigger than the hotbar, so we need to offset it by 1px
		gui.drawGuiIcon(x + 4, y - 1, 24, 24, TextureRegistry.getTexture("minecraft:gui/hud/hotbar_selection"));
		GLRenderer.enableState(State.DEPTH_TEST);
		GLRenderer.enableState(State.BLEND);
		Lighting.enableInventoryLight();
		GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		
		for (int itemIndex = 0; itemIndex < 9; itemIndex++) {
			int itemX = (x + 8) + (itemIndex * 20);
			int itemY = y + 3;
			renderItem(mc, PREVIEW_ITEMS[itemIndex], itemX, itemY);
		}
		
		Lighting.disable();
	}
	
	private void renderInventorySlot(Minecraft mc, int itemIndex, int x, int y, float partialTick) {
		ItemStack itemstack = mc.thePlayer.inventory.mainInventory[itemIndex];
		// Empty slots draw nothing, neither icon nor overlay.
		if (itemstack == null) return;
		
		ItemModel itemModel = ItemModelDispatcher.getInstance().getDispatch(itemstack.getItem());
		
		// Subtracting partialTick smooths animationsToGo between ticks; only a positive remainder
		// triggers the bounce.
		float animProgress = itemstack.animationsToGo - partialTick;
		
		if (animProgress > 0) {
			GLRenderer.pushFrame();
			// Squashes width and stretches height around the point (x + 8, y + 12): animProgress 5
			// gives scale 2, halving the width and raising the height by 1.5 times; the translate
			// pair keeps that point fixed.
			float scale = 1.0F + animProgress / 5;
			GLRenderer.modelM4f().translate(x + 8, y + 12, 0);
			GLRenderer.modelM4f().scale(1.0F / scale, (scale + 1.0F) / 2.0F, 1);
			GLRenderer.modelM4f().translate(-(x + 8), -(y + 12), 0);
		}
		
		itemModel.renderGui(GLRenderer.getTessellator(), null, itemstack, x, y, LightmapHelper.getLightmapCoord(15, 15), partialTick);
		
		if (animProgress > 0) {
			GLRenderer.popFrame();
		}
		
		// The overlay is drawn after popFrame, so the bounce never distorts it.
		itemModel.renderItemOverlayIntoGUI(GLRenderer.getTessellator(), mc.font, mc.textureManager, itemstack, x, y, null, 1.0F);
	}
	
	private void renderItem(Minecraft mc, ItemStack itemStack, int x, int y) {
		ItemModel itemModel = ItemModelDispatcher.getInstance().getDispatch(itemStack.getItem());
		// Uses a fixed partialTick of 1.0 and no bounce.
		itemModel.renderGui(GLRenderer.getTessellator(), null, itemStack, x, y, LightmapHelper.getLightmapCoord(15, 15), 1.0f);
		itemModel.renderItemOverlayIntoGUI(GLRenderer.getTessellator(), mc.font, mc.textureManager, itemStack, x, y, null, 1.0F);
	}
}
