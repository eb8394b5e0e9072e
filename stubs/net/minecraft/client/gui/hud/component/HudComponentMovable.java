// Stand-in for the host game: a HUD component of fixed size that a layout places on the screen.
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;

public abstract class HudComponentMovable {
	protected final Minecraft mc = Minecraft.getMinecraft();
	public final String key;
	public final int xSize, ySize;
	private final Layout layout;

	public HudComponentMovable(String key, int xSize, int ySize, Layout layout) {
		this.key = key;
		this.xSize = xSize;
		this.ySize = ySize;
		this.layout = layout;
	}

	public Layout getLayout() {
		return this.layout;
	}

	/** The point of the component that sits on the screen anchor, in pixels from its left edge. */
	public int getAnchorX(ComponentAnchor anchor) {
		return (int) (anchor.xPosition * this.xSize);
	}

	public int getAnchorY(ComponentAnchor anchor) {
		return (int) (anchor.yPosition * this.ySize);
	}

	public abstract boolean isVisible();

	public boolean isEnabled() {
		return true;
	}

	public abstract void render(HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick);

	public abstract void renderPreview(Gui gui, Layout layout, int xSizeScreen, int ySizeScreen);
}
