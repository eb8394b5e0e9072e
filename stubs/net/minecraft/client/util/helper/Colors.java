// Stand-in for the host game: the sixteen chat colours selected by the hex format codes.
package net.minecraft.client.util.helper;

import net.minecraft.core.util.helper.Color;

public final class Colors {
	public static final ChatColor[] allChatColors = new ChatColor[16];

	static {
		for (int i = 0; i < 16; i++) {
			// Bit 3 brightens, bits 2..0 pick red, green and blue; code 6 is the darker gold.
			int base = (i >> 3 & 1) * 85;
			int r = (i >> 2 & 1) * 170 + base;
			int g = (i >> 1 & 1) * 170 + base;
			int b = (i & 1) * 170 + base;
			if (i == 6) {
				r += 85;
			}
			allChatColors[i] = new ChatColor(0xFF000000 | r << 16 | g << 8 | b);
		}
	}

	private Colors() {
	}

	public static class ChatColor {
		public final int value;

		public ChatColor(int value) {
			this.value = value;
		}
	}

	/** Wire tint per power level, 0 to 15: red brightening from dull to full, no green or blue. */
	public static final Color[] allRedstoneColors = new Color[16];

	static {
		for (int power = 0; power < 16; power++) {
			allRedstoneColors[power] = new Color(0xFF000000 | (77 + power * 178 / 15) << 16);
		}
	}
}
