// Stand-in for the host game: the default asset pack plus the packs the player selected.
package net.minecraft.client.render.texturepack;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.texturepack.TexturePack;

public class TexturePackList {
	/** The built-in pack: the game's own resources on the classpath. */
	public final TexturePack defaultPack = new TexturePack("default", null);
	public final List<TexturePack> selectedPacks = new ArrayList<>();

	public TexturePack getDefaultTexturePack() {
		return this.defaultPack;
	}

	/**
	 * Looks in the selected packs from last to first, then the default pack.
	 */
	public InputStream getResourceAsStream(String path) {
		for (int i = this.selectedPacks.size() - 1; i >= 0; i--) {
			TexturePack pack = this.selectedPacks.get(i);
			if (pack.hasFile(path)) {
				return pack.getResourceAsStream(path);
			}
		}
		return this.defaultPack.getResourceAsStream(path);
	}
}
