/*
 * Build-wide constants for the version label, build time, asset pack format, release channel and
 * multiplayer protocol number.
 */
package net.minecraft.core;

public final class Version {
	public static final String VERSION = "2025-08-25"; // yyyy-MM-dd
	public static final long BUILD_TIME = 1756083402931L;
	public static final int ASSET_PACK_FORMAT = 4;
	public static final BuildChannel BUILD_CHANNEL = BuildChannel.NIGHTLY;
	public static final int MP_PROTOCOL_VERSION = 65312;
}
