// Stand-in for the host game: a world dimension with its numeric id.
package net.minecraft.core.world;

public class Dimension {
	public static final Dimension OVERWORLD = new Dimension(0, "overworld");
	public static final Dimension NETHER = new Dimension(1, "nether");

	public final int id;
	public final String languageKey;

	public Dimension(int id, String languageKey) {
		this.id = id;
		this.languageKey = languageKey;
	}
}
