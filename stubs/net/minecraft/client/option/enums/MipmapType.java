// Stand-in for the host game: how mipmap levels are downsampled.
package net.minecraft.client.option.enums;

public enum MipmapType {
	SHARP,
	SMOOTH
}
