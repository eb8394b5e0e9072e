// Stand-in for the host game: receiver of progress while chunks are saved.
package net.minecraft.core.world;

public interface ProgressListener {
}
