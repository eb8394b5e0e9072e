// Stand-in for the host game: global build flags and the game-directory accessor.
package net.minecraft.core;

import java.io.File;

public final class Global {
	public static final String VERSION = Version.VERSION;
	public static final BuildChannel BUILD_CHANNEL = Version.BUILD_CHANNEL;
	public static boolean DEBUG_MODE = Boolean.getBoolean("minecraft.debug");
	public static Accessor accessor = new Accessor(new File("."));

	public static class Accessor {
		private final File minecraftDir;

		public Accessor(File minecraftDir) {
			this.minecraftDir = minecraftDir;
		}

		public File getMinecraftDir() {
			return this.minecraftDir;
		}
	}
}
