// Stand-in for the host game's release-channel enum: the values Version names.
package net.minecraft.core;

public enum BuildChannel {
	RELEASE,
	NIGHTLY;

	public boolean isUnstableBuild() {
		return this != RELEASE;
	}
}
