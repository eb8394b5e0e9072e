// Stand-in for the host game: where each HUD component sits, an anchor plus a pixel offset per key.
package net.minecraft.client.gui.hud.component.layout;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponentMovable;

public class Layout {
	private final Map<String, ComponentAnchor> anchors = new HashMap<>();
	private final Map<String, int[]> offsets = new HashMap<>();

	public Layout place(String key, ComponentAnchor anchor, int xOffset, int yOffset) {
		this.anchors.put(key, anchor);
		this.offsets.put(key, new int[]{xOffset, yOffset});
		return this;
	}

	/** The component's anchor point goes to the same anchor of the screen, moved by the offset. */
	public int getComponentX(HudComponentMovable component, int xSizeScreen) {
		ComponentAnchor anchor = this.anchors.get(component.key);
		return (int) (anchor.xPosition * xSizeScreen) + this.offsets.get(component.key)[0] - component.getAnchorX(anchor);
	}

	public int getComponentY(HudComponentMovable component, int ySizeScreen) {
		ComponentAnchor anchor = this.anchors.get(component.key);
		return (int) (anchor.yPosition * ySizeScreen) + this.offsets.get(component.key)[1] - component.getAnchorY(anchor);
	}
}
