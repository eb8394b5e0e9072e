// Stand-in for the host game: how many particles are spawned.
package net.minecraft.client.option.enums;

public enum ParticlesQuality {
	ALL,
	REDUCED,
	NONE
}
