// Stand-in for the host game: turns a downloaded skin image into the layout of a wide- or slim-armed model.
package net.minecraft.client.render;

public class PlayerSkinParser {
	public static final PlayerSkinParser instanceSteve = new PlayerSkinParser(4);
	public static final PlayerSkinParser instanceAlex = new PlayerSkinParser(3);

	/** Arm width in skin pixels. */
	public final int armWidth;

	public PlayerSkinParser(int armWidth) {
		this.armWidth = armWidth;
	}
}
