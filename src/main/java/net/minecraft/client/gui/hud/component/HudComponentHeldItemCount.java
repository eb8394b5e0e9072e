/*
 * Shows the held item in a 53 by 22 movable HUD box next to a number: for a damageable item its
 * remaining durability, tinted by how worn it is, otherwise the total quantity of that item across
 * the player's inventory. render reads the current item each frame, and renderPreview draws a
 * fixed 53-count stack with the same offsets and GL state.
 */
package net.minecraft.client.gui.hud.component;

import java.awt.Color;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemStack;

public class HudComponentHeldItemCount extends HudComponentMovable {
	private static final ItemStack PREVIEW_ITEM = new ItemStack(Blocks.COBBLE_BASALT, 53);
	
	public HudComponentHeldItemCount(String key, Layout layout) {
		super(key, 53, 22, layout);
	}
	
	@Override
	public boolean isVisible() {
		return GameSettings.IMMERSIVE_MODE.drawOverlays() && GameSettings.HELD_ITEM_COUNT_OVERLAY.value;
	}
	
	@Override
	public boolean isEnabled() {
		return GameSettings.HELD_ITEM_COUNT_OVERLAY.value;
	}
	
	@Override
	public void render(HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		int x = getLayout().getComponentX(this, xSizeScreen);
		int y = getLayout().getComponentY(this, ySizeScreen);
		
		int iconX = x + 3;
		int iconY = y + 3;
		
		// Null when the selected slot is empty, in which case nothing is drawn.
		ItemStack heldItemStack = mc.thePlayer.inventory.getCurrentItem();
		
		if (heldItemStack != null) {
			boolean renderItem;
			if (heldItemStack.isItemStackDamageable()) {
				renderItem = true;
				float durability = (float) (heldItemStack.getMaxDamage() - heldItemStack.getMetadata()) / heldItemStack.getMaxDamage();
				// Hue is durability / 3, so a full item is green (hue 1/3), a half-worn one yellow
				// (1/6) and a fully worn one red (0).
				int color = 0xFF000000 + Color.HSBtoRGB(durability / 3, 1, 1);
				// Plus one so that, for max 250 and metadata 250, the text still reads 1.
				int remainingDurability = heldItemStack.getMaxDamage() - heldItemStack.getMetadata() + 1;
				mc.font.render(remainingDurability, iconX + 18, iconY + 4).setShadow().setColor(color).call();
			} else {
				// Find the amount of the current selected item in the inventory
				int itemCount = 0;
				int stackCount = 0;
				
				for (int i = 0; i < mc.thePlayer.inventory.getContainerSize(); ++i) {
					ItemStack itemStack = mc.thePlayer.inventory.getItem(i);
					
					// A stack counts only when both item id and metadata match, so variants
					// sharing an id are totaled separately.
					if (itemStack != null && itemStack.itemID == heldItemStack.itemID && itemStack.getMetadata() == heldItemStack.getMetadata()) {
						itemCount += itemStack.stackSize;
						++stackCount;
					}
				}
				
				// If no scanned slot matches, neither the count nor the icon is drawn.
				renderItem = stackCount >= 1;
				if (renderItem) mc.font.render(itemCount, iconX + 18, iconY + 4).setShadow().setColor(-1).call();
			}
			
			if (renderItem) {
				// The icon is drawn after the text with depth testing on, blending off and
				// inventory lighting, and lighting is switched off again afterwards so later HUD
				// drawing does not inherit it.
				GLRenderer.enableState(State.DEPTH_TEST);
				GLRenderer.disableState(State.BLEND);
				Lighting.enableInventoryLight();
				ItemModelDispatcher.getInstance().getDispatch(heldItemStack).renderGui(GLRenderer.getTessellator(), null, heldItemStack, iconX, iconY, LightmapHelper.getLightmapCoord(15, 15), partialTick);
				Lighting.disable();
			}
		}
	}
	
	@Override
	public void renderPreview(Gui gui, Layout layout, int xSizeScreen, int ySizeScreen) {
		int x = getLayout().getComponentX(this, xSizeScreen);
		int y = getLayout().getComponentY(this, ySizeScreen);
		
		int iconX = x + 3;
		int iconY = y + 3;
		
		ItemStack heldItemStack = PREVIEW_ITEM;
		
		int itemCount = heldItemStack.stackSize;
		mc.font.render(itemCount, iconX + 18, iconY + 4).setShadow().setColor(-1).call();
		
		GLRenderer.enableState(State.DEPTH_TEST);
		GLRenderer.disableState(State.BLEND);
		Lighting.enableInventoryLight();
		ItemModelDispatcher.getInstance().getDispatch(heldItemStack).renderGui(GLRenderer.getTessellator(), null, heldItemStack, iconX, iconY, LightmapHelper.getLightmapCoord(15, 15), 0);
		Lighting.disable();
	}
}
