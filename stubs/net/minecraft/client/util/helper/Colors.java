// Stand-in for the host game: the sixteen chat colours selected by the hex format codes.
package net.minecraft.client.util.helper;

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
}
