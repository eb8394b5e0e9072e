// Stand-in for the host game: the "texture" metadata section of an image (filtering and wrapping).
package net.minecraft.client.render.texture.meta;

public class TextureProperties {
	public boolean blur = false;
	public boolean clamp = false;
	public boolean mipmap = false;
}
