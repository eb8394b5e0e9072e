// Stand-in for the host game: where worlds are saved; a folder name gives its level data, or null when no world is there.
package net.minecraft.core.world.save;

import org.jetbrains.annotations.Nullable;

public interface ISaveFormat {
	@Nullable LevelData getLevelData(String folderName);
}
