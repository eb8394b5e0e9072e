// Stand-in for the host game: the two directional lights used for entities, items and terrain.
package net.minecraft.client.render;

import net.minecraft.client.render.renderer.GLRenderer;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector4f;

public class Lighting {
	/**
	 * Enables the lights with the usual 0.6 diffuse and 0.4 ambient strength.
	 */
	public static void enableLight() {
		enableLight(0.6F, 0.4F);
	}

	/**
	 * Two lights from fixed world directions with the given diffuse strength, plus ambient light.
	 */
	public static void enableLight(float diffuse, float ambient) {
		GLRenderer.globalSetLightEnabled(true);
		GLRenderer.globalGetLight0().position.set(0.2F, 1.0F, -0.7F, 0.0F).normalize3();
		GLRenderer.globalGetLight1().position.set(-0.2F, 1.0F, 0.7F, 0.0F).normalize3();
		GLRenderer.globalGetLight0().diffuse.set(diffuse, diffuse, diffuse, 1.0F);
		GLRenderer.globalGetLight1().diffuse.set(diffuse, diffuse, diffuse, 1.0F);
		GLRenderer.globalGetLightModelAmbient().set(ambient, ambient, ambient, 1.0F);
	}

	public static void disable() {
		GLRenderer.globalSetLightEnabled(false);
	}

	public static class LightSource {
		/** Direction (w = 0) or position (w = 1); defaults to the fixed-function (0, 0, 1, 0). */
		public final @NotNull Vector4f position = new Vector4f(0.0F, 0.0F, 1.0F, 0.0F);
		public final @NotNull Vector4f diffuse = new Vector4f(0.0F, 0.0F, 0.0F, 1.0F);
		public final @NotNull Vector4f specular = new Vector4f(0.0F, 0.0F, 0.0F, 1.0F);
	}

	/** The two lights turned towards the viewer, for items drawn flat in the GUI. */
	public static void enableInventoryLight() {
		enableLight();
		GLRenderer.globalGetLight0().position.set(-0.2F, 0.7F, 1.0F, 0.0F).normalize3();
		GLRenderer.globalGetLight1().position.set(0.2F, 0.7F, 1.0F, 0.0F).normalize3();
	}
}
