// Stand-in for the host game: the view frustum of the current frame, for culling boxes.
package net.minecraft.client.render.culling;

import net.minecraft.client.render.renderer.GLRenderer;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;
import org.joml.primitives.AABBdc;

public class CameraFrustum {
	private static final Matrix4f VIEW_PROJECTION = new Matrix4f();
	private static final FrustumIntersection INTERSECTION = new FrustumIntersection();

	/**
	 * Rebuilds the frustum planes from GLRenderer's current projection and view matrices.
	 */
	public static void recalcFrustrum() {
		GLRenderer.projectionM4f().mul(GLRenderer.viewM4f(), VIEW_PROJECTION);
		INTERSECTION.set(VIEW_PROJECTION);
	}

	/**
	 * Whether a box, given in the same space as the view matrix, may be visible.
	 */
	public boolean isVisible(AABBdc box) {
		return INTERSECTION.testAab((float) box.minX(), (float) box.minY(), (float) box.minZ(), (float) box.maxX(), (float) box.maxY(), (float) box.maxZ());
	}
}
