/*
 * Draws a column of the player's worn armor, each piece with its remaining durability as colored
 * text, inside a 64 by 64 movable HUD box placed by its layout. render and renderPreview use the
 * same geometry: slot i is drawn 16 pixels higher than slot i - 1, starting 48 pixels below the
 * top, so four slots fill the box from bottom to top. The preview draws a fixed set of diamond
 * armor instead of the player's armor.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

public class HudComponentArmorDurability extends HudComponentMovable {
	/**
	 * Index 0, the boots, lands on the bottom row and the helmet, index 3, on the top row.
	 */
	private static final ItemStack[] PREVIEW_STACKS = {
			Items.ARMOR_BOOTS_DIAMOND.getDefaultStack(),
			Items.ARMOR_LEGGINGS_DIAMOND.getDefaultStack(),
			Items.ARMOR_CHESTPLATE_DIAMOND.getDefaultStack(),
			Items.ARMOR_HELMET_DIAMOND.getDefaultStack()
	};
	
	public HudComponentArmorDurability(String key, Layout layout) {
		super(key, 64, 64, layout);
	}
	
	@Override
	public boolean isVisible() {
		return GameSettings.IMMERSIVE_MODE.drawOverlays() && GameSettings.ARMOR_DURABILITY_OVERLAY.value;
	}
	
	@Override
	public boolean isEnabled() {
		return GameSettings.ARMOR_DURABILITY_OVERLAY.value;
	}
	
	@Override
	public void render(HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		int x = getLayout().getComponentX(this, xSizeScreen);
		int y = getLayout().getComponentY(this, ySizeScreen);
		
		for (int i = 0; i < mc.thePlayer.getNumArmorSlots(); ++i) {
			ItemStack stack = mc.thePlayer.getItemInArmorSlot(HumanArmorShape.values()[i]);
			
			if (stack != null) {
				int iconX = x + 2;
				// For i = 0 the icon sits at y + 48 and for i = 3 at y + 0.
				int iconY = y + 48 - i * 16;
				ItemModelDispatcher.getInstance().getDispatch(stack).renderGui(GLRenderer.getTessellator(), null, stack, iconX, iconY, LightmapHelper.getLightmapCoord(15, 15), partialTick);
				if (stack.isItemStackDamageable()) {
					// Fraction of durability left, e.g. max damage 100 and metadata 25 give 0.75.
					float durability = (float) (stack.getMaxDamage() - stack.getMetadata()) / stack.getMaxDamage();
					int scaledDurability = (int) (durability * 255.0f);
					// Subtraction binds tighter than the shift, so red is 255 - scaled and green
					// is scaled: 0.75 scales to 191, giving red 64, green 191 and no blue.
					int color = 255 - scaledDurability << 16 | scaledDurability << 8;
					// The number shown is remaining uses plus one, so max 100 with metadata 25
					// shows 76.
					mc.font.render(String.valueOf(stack.getMaxDamage() - stack.getMetadata() + 1), iconX + 20, iconY + 4).setShadow().setColor(color).call();
				}
			}
		}
	}
	
	@Override
	public void renderPreview(Gui gui, Layout layout, int xSizeScreen, int ySizeScreen) {
		int x = getLayout().getComponentX(this, xSizeScreen);
		int y = getLayout().getComponentY(this, ySizeScreen);
		
		for (int i = 0; i < PREVIEW_STACKS.length; ++i) {
			ItemStack stack = PREVIEW_STACKS[i];
			int iconX = x + 2;
			int iconY = y + 48 - i * 16;
			ItemModelDispatcher.getInstance().getDispatch(stack).renderGui(GLRenderer.getTessellator(), null, stack, iconX, iconY, LightmapHelper.getLightmapCoord(15, 15), 0);
			if (stack.isItemStackDamageable()) {
				float durability = (float) (stack.getMaxDamage() - stack.getMetadata()) / stack.getMaxDamage();
				int scaledDurability = (int) (durability * 255.0f);
				int color = 255 - scaledDurability << 16 | scaledDurability << 8;
				mc.font.render(String.valueOf(stack.getMaxDamage() - stack.getMetadata() + 1), iconX + 20, iconY + 4).setShadow().setColor(color).call();
			}
		}
	}
}
