// Stand-in for the host game: block material.
package net.minecraft.core.block.material;

public class Material {
	public final String name;

	public Material(String name) {
		this.name = name;
	}

	private boolean solid = true;

	public Material notSolid() {
		this.solid = false;
		return this;
	}

	public boolean isSolid() {
		return this.solid;
	}

	public boolean blocksMotion() {
		return this.solid;
	}
}
