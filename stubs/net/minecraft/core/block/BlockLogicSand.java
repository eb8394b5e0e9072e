// Stand-in for the host game: falling sand; the flag makes it land at once instead of as a falling entity.
package net.minecraft.core.block;

public class BlockLogicSand {
	public static boolean fallInstantly = false;
}
