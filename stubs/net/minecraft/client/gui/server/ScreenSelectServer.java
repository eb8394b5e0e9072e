// Stand-in for the host game: server list screen; lists nothing and returns to its parent.
package net.minecraft.client.gui.server;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenTitled;

public class ScreenSelectServer extends ScreenTitled {
	public ScreenSelectServer(Screen parent) {
		super(parent, "Play Multiplayer");
	}
}
