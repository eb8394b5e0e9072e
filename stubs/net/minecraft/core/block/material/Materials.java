// Stand-in for the host game: the block materials in use.
package net.minecraft.core.block.material;

/**
 * Only the materials these stubs use exist here; the game has more, such as glass and fire.
 */
public final class Materials {
	public static final Material STONE = new Material("stone");
	public static final Material DIRT = new Material("dirt");
	public static final Material WOOD = new Material("wood");
	public static final Material ICE = new Material("ice");
	public static final Material CLOTH = new Material("cloth");
	public static final Material SNOW = new Material("snow");
	public static final Material WATER = new Material("water");
	public static final Material LAVA = new Material("lava");

	public static final Material AIR = new Material("air").notSolid();
	public static final Material PLANT = new Material("plant").notSolid();
	public static final Material SAND = new Material("sand");
	public static final Material LEAVES = new Material("leaves");
	public static final Material TOP_SNOW = new Material("topsnow").notSolid();
	public static final Material VEGETABLE = new Material("vegetable");

	static {
		WATER.notSolid();
		LAVA.notSolid();
	}
}
