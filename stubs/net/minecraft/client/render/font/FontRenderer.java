// Stand-in for the host game: the text drawing and measuring API; the plain overloads use getFont().
package net.minecraft.client.render.font;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FontRenderer {
	/** Creates GL resources; needs a current context. */
	public abstract void init();

	public abstract @NotNull Font getFont();

	public abstract void renderDoubleImpl(@NotNull Font font, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

	public abstract void renderImpl(@NotNull Font font, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

	public abstract void renderCenteredDoubleImpl(@NotNull Font font, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

	public abstract void renderCenteredImpl(@NotNull Font font, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

	public abstract void renderWidthConstrainedDoubleImpl(@NotNull Font font, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double maxWidth, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

	public abstract void renderWidthConstrainedImpl(@NotNull Font font, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, int maxWidth, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

	public abstract void renderConstrainedDoubleImpl(@NotNull Font font, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double maxWidth, double maxHeight, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

	public abstract void renderConstrainedImpl(@NotNull Font font, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, int maxWidth, int maxHeight, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

	public abstract @NotNull List<String> splitCharsIntoLines(@NotNull Font font, @NotNull CharSequence chars, double maxWidth, @Nullable List<String> output);

	public abstract @NotNull List<String> splitLinesIntoConstrainedLines(@NotNull Font font, @NotNull List<String> lines, double maxWidth, @Nullable List<String> output);

	public abstract double heightOfConstrainedChars(@NotNull Font font, @NotNull CharSequence chars, double maxWidth);

	public abstract double heightOfLines(@NotNull Font font, @NotNull List<@NotNull String> lines, double maxWidth);

	public abstract double stringWidthDouble(@NotNull Font font, @NotNull CharSequence chars);

	public @NotNull List<String> splitCharsIntoLines(@NotNull CharSequence chars, double maxWidth, @Nullable List<String> output) {
		return splitCharsIntoLines(getFont(), chars, maxWidth, output);
	}

	public @NotNull List<String> splitLinesIntoConstrainedLines(@NotNull List<String> lines, double maxWidth, @Nullable List<String> output) {
		return splitLinesIntoConstrainedLines(getFont(), lines, maxWidth, output);
	}

	public double stringWidthDouble(@NotNull CharSequence chars) {
		return stringWidthDouble(getFont(), chars);
	}

	/** Width rounded up to whole pixels. */
	public int stringWidth(@NotNull CharSequence chars) {
		return (int) Math.ceil(stringWidthDouble(chars));
	}

	public @NotNull Call renderCentered(@NotNull CharSequence chars, int x, int y) {
		return new Call(chars, x, y);
	}

	/** One centred draw, configured and then run by call(). */
	public class Call {
		private final CharSequence chars;
		private final int x, y;
		private long config = 0L;

		private Call(CharSequence chars, int x, int y) {
			this.chars = chars;
			this.x = x;
			this.y = y;
		}

		public @NotNull Call setColor(int argb) {
			this.config = SF.setColor(this.config, argb);
			return this;
		}

		public void call() {
			renderCenteredImpl(getFont(), this.chars, this.x, this.y, 0.0, false, this.config, null, null, null);
		}
	}

	public @NotNull Text render(@NotNull CharSequence chars, int x, int y) {
		return new Text(chars, x, y);
	}

	public @NotNull Text render(int number, int x, int y) {
		return render(String.valueOf(number), x, y);
	}

	/** One left-aligned draw, configured and then run by call(). */
	public class Text {
		private final CharSequence chars;
		private final int x, y;
		private long config = 0L;
		private boolean shadow = false;

		private Text(CharSequence chars, int x, int y) {
			this.chars = chars;
			this.x = x;
			this.y = y;
		}

		public @NotNull Text setShadow() {
			this.shadow = true;
			return this;
		}

		public @NotNull Text setColor(int argb) {
			this.config = SF.setColor(this.config, argb);
			return this;
		}

		public void call() {
			renderImpl(getFont(), this.chars, this.x, this.y, 0.0, this.shadow, this.config, null, null, null);
		}
	}
}
