// Stand-in for the host game: the renderer used while photo mode is open, with a choosable effect.
package net.minecraft.client.render.shader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenPhotoMode;

import org.jetbrains.annotations.Nullable;

public class PhotoModeRenderer extends ShadersRenderer {
	/** Effect names in cycling order. */
	public static final String[] EFFECTS = {"grayscale", "sepia", "invert"};

	protected final ScreenPhotoMode screen;
	/** Index into EFFECTS, or -1 for no effect. */
	protected int activeIndex = -1;

	public PhotoModeRenderer(Minecraft mc, ScreenPhotoMode screen) {
		super(mc);
		this.screen = screen;
	}

	public @Nullable String getActiveShader() {
		return this.activeIndex < 0 ? null : EFFECTS[this.activeIndex];
	}

	public void first() {
		this.activeIndex = 0;
		reload();
	}

	/**
	 * Moves to the next effect; after the last one, back to none.
	 */
	public void next() {
		this.activeIndex = this.activeIndex + 1 < EFFECTS.length ? this.activeIndex + 1 : -1;
		reload();
	}

	/**
	 * With an effect active, the post pass that reload builds takes that effect's fragment stage,
	 * post/<effect>.frag, beside the post/post vertex stage.
	 */
	@Override
	public ShaderProvider getShader() {
		ShaderProvider provider = super.getShader();
		String effect = getActiveShader();
		if (effect == null) return provider;
		return (id, extension) -> provider.getSource(id.equals("post/post") && extension.equals("frag") ? "post/" + effect : id, extension);
	}
}
