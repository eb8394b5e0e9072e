// Stand-in for the host game: a texture built from an in-memory image and uploaded on first bind.
package net.minecraft.client.render.texture.stitcher;

import java.awt.image.BufferedImage;

import net.minecraft.client.render.texture.Texture;

public class StitchedTexture extends Texture {
	protected BufferedImage image;
	protected final boolean clamp;
	protected final boolean mipmap;
	private boolean uploaded = false;

	public StitchedTexture(BufferedImage image, boolean clamp, boolean mipmap) {
		this.image = image;
		this.clamp = clamp;
		this.mipmap = mipmap;
	}

	@Override
	public boolean bind() {
		if (!this.uploaded && this.image != null) {
			this.uploaded = true;
			generate();
			setupTexture(this.image, false, this.clamp, this.mipmap);
		}
		return super.bind();
	}
}
