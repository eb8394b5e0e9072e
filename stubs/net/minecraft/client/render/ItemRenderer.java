// Stand-in for the host game: draws the held item in first person and the screen overlays.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;

public class ItemRenderer {
	protected final Minecraft mc;
	/** How far the held item is raised, 0 to 1; eased towards 1 each tick. */
	protected float equippedProgress = 0.0F;
	protected float prevEquippedProgress = 0.0F;

	public ItemRenderer(Minecraft mc) {
		this.mc = mc;
	}

	public void updateEquippedItem() {
		this.prevEquippedProgress = this.equippedProgress;
		this.equippedProgress += Math.max(-0.4F, Math.min(0.4F, 1.0F - this.equippedProgress));
	}

	public void renderItemInFirstPerson(float partialTick) {
	}

	public void renderOverlays(float partialTick) {
	}

	public float getEquippedProgress(float partialTick) {
		return this.prevEquippedProgress + (this.equippedProgress - this.prevEquippedProgress) * partialTick;
	}
}
