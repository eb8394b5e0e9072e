// Stand-in for outside code: an entity model made of named bones, each drawn as a small cube
// moved and turned by its transform.
package org.useless.dragonfly.models.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;

import org.jetbrains.annotations.NotNull;

public class StaticEntityModel {
	private static final float HALF = 1.0F;

	private final Map<String, BoneTransform> bones = new LinkedHashMap<>();

	/**
	 * The bone's transform; a bone first named here is added to the model.
	 */
	public @NotNull BoneTransform getTransform(@NotNull String bone) {
		return this.bones.computeIfAbsent(bone, b -> new BoneTransform());
	}

	public void resetBones() {
		for (BoneTransform transform : this.bones.values()) transform.reset();
	}

	/**
	 * Applies the bone's offset and rotation to the current model matrix.
	 */
	public void translateToBone(@NotNull String bone) {
		BoneTransform t = getTransform(bone);
		GLRenderer.modelM4f().translate((float) t.posX, (float) t.posY, (float) t.posZ)
			.rotateZYX((float) t.rotZ, (float) t.rotY, (float) t.rotX);
	}

	public void render() {
		TessellatorGeneral tessellator = GLRenderer.getTessellator();
		for (Map.Entry<String, BoneTransform> bone : this.bones.entrySet()) {
			if (!bone.getValue().visible) continue;
			GLRenderer.pushFrame();
			translateToBone(bone.getKey());
			tessellator.startDrawingQuads();
			float[][] faces = {
				{-1, -1, -1, -1, 1, -1, 1, 1, -1, 1, -1, -1}, {-1, -1, 1, 1, -1, 1, 1, 1, 1, -1, 1, 1},
				{-1, -1, -1, -1, -1, 1, -1, 1, 1, -1, 1, -1}, {1, -1, -1, 1, 1, -1, 1, 1, 1, 1, -1, 1},
				{-1, -1, -1, 1, -1, -1, 1, -1, 1, -1, -1, 1}, {-1, 1, -1, -1, 1, 1, 1, 1, 1, 1, 1, -1}};
			for (float[] f : faces) {
				for (int v = 0; v < 12; v += 3) {
					tessellator.addVertexWithUV(f[v] * HALF, f[v + 1] * HALF, f[v + 2] * HALF, (f[v] + 1) / 2, (f[v + 1] + 1) / 2);
				}
			}
			tessellator.draw();
			GLRenderer.popFrame();
		}
	}
}
