// Stand-in for the host game: options screen showing the chosen page name, returning to its parent.
package net.minecraft.client.gui.options;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenTitled;
import net.minecraft.client.gui.options.data.OptionsPages;

public class ScreenOptions extends ScreenTitled {
	public final OptionsPages page;

	public ScreenOptions(Screen parent) {
		this(parent, OptionsPages.GENERAL);
	}

	public ScreenOptions(Screen parent, OptionsPages page) {
		super(parent, "Options: " + page.name());
		this.page = page;
	}
}
