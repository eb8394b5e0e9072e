// Stand-in for the host game: block material.
package net.minecraft.core.block.material;

public class Material {
	public final String name;

	public Material(String name) {
		this.name = name;
	}
}
