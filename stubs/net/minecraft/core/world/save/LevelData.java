// Stand-in for the host game: the stored description of a saved world, here the folder it is in.
package net.minecraft.core.world.save;

public class LevelData {
	public final String folderName;

	public LevelData(String folderName) {
		this.folderName = folderName;
	}
}
