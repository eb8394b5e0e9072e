// Stand-in for the host game: the pages of the options screen.
package net.minecraft.client.gui.options.data;

public enum OptionsPages {
	GENERAL,
	ASSET_PACKS,
	LANGUAGE,
	DEBUG
}
