// Stand-in for the host game: the internal render resolution relative to the window.
package net.minecraft.client.option.enums;

public enum RenderScale {
	HALF(0.5f),
	FULL(1.0f),
	DOUBLE(2.0f);

	public final float scale;
	public final boolean useLinearFiltering;

	RenderScale(float scale) {
		this.scale = scale;
		this.useLinearFiltering = scale != 1.0f;
	}
}
