// Stand-in for the host game: client-side visual effects of a world type.
package net.minecraft.client.render.worldtype;

public class WorldTypeFX {
	protected final boolean aurora;

	public WorldTypeFX(boolean aurora) {
		this.aurora = aurora;
	}

	public boolean hasAurora() {
		return this.aurora;
	}
}
