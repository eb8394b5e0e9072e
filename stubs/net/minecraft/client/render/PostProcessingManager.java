// Stand-in for the host game: the post-processing state read by the post shader's uniforms.
package net.minecraft.client.render;

public class PostProcessingManager {
	public boolean enabled = false;
}
