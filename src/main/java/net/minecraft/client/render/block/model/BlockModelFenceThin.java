/*
 * Builds the geometry for a thin fence block: a slim central post plus flat, zero-thickness arms
 * toward each connected side, both for placed blocks and for standalone views. render asks the
 * block logic which horizontal sides connect and whether a post is needed. It also checks the same
 * block directly above and below, so the lowest and highest segments of a vertical run can take
 * optional bottom and top textures. renderStandalone draws a fixed shape instead, made of two end
 * posts and one panel, by moving the GLRenderer model matrix before each draw.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicFenceThin;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.useless.dragonfly.DisplayPos;

public class BlockModelFenceThin<T extends BlockLogicFenceThin> extends BlockModelStandard<T> {

	/**
	 * Display transform registered by the constructor under the first-person right-hand key; it is
	 * shared by every instance.
	 */
	protected static final DisplayPos FENCE_THIN_FIRST_PERSON_RIGHT_HAND = new DisplayPos(
			0.0F, 0.0F, 0.0F, 0.0F, -45.0F, 0.0F, 0.4F, 0.4F, 0.4F
	);

	/**
	 * Main panel texture for the arms, and the fallback whenever the top or bottom texture is
	 * null.
	 */
	@NotNull
	private final IconCoordinate panelTexture;
	/**
	 * Optional texture for an arm segment whose block below does not continue that arm; when null,
	 * no bottom segment is special-cased.
	 */
	@Nullable
	private final IconCoordinate bottomTexture;
	/**
	 * Optional texture for an arm segment whose block above does not continue that arm; when null,
	 * no top segment is special-cased.
	 */
	@Nullable
	private final IconCoordinate topTexture;
	/**
	 * Texture for the central post, sampled as a 2-pixel-wide strip for its sides and a 2x2 patch
	 * for its ends.
	 */
	@NotNull
	private final IconCoordinate columnTexture;

	public BlockModelFenceThin(Block<T> block, @NotNull IconCoordinate panelTexture, @Nullable IconCoordinate bottomTexture, @Nullable IconCoordinate topTexture, @NotNull IconCoordinate columnTexture) {
		super(block);
		this.panelTexture = panelTexture;
		this.bottomTexture = bottomTexture;
		this.topTexture = topTexture;
		this.columnTexture = columnTexture;

		setDisplayPos("firstperson_righthand", FENCE_THIN_FIRST_PERSON_RIGHT_HAND);
	}

	/**
	 * Emits the post and up to four arms as quads with fixed white color and the block's lightmap
	 * value, then always returns true. Each arm is a single plane sent twice with opposite normals
	 * so it is lit from both sides. Each arm picks its texture in a fixed order: bottom texture
	 * first, then top texture, then the normal one.
	 */
	@Override
	public boolean render(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos) {
		float brightness = 1.0F;

		tessellator.setLightmapCoord1i(block.getLightmapCoord(worldSource, tilePos));
		tessellator.setColorOpaque3f(brightness, brightness, brightness);

		// Scratch position handed to up() and down() for the neighbour lookups above and below, so
		// no new position is built per query.
		TilePos queryPos = new TilePos();

		BlockLogicFenceThin logic = block.getLogic();
		boolean connectNorth = logic.canConnectTo(worldSource, tilePos, Side.NORTH);
		boolean connectSouth = logic.canConnectTo(worldSource, tilePos, Side.SOUTH);
		boolean connectEast = logic.canConnectTo(worldSource, tilePos, Side.EAST);
		boolean connectWest = logic.canConnectTo(worldSource, tilePos, Side.WEST);

		// One texel of a 16-pixel icon; the getSubIcon calls take offsets in these units, so
		// onePix * 8.0 is the icon's horizontal midpoint.
		double onePix = 1.0 / 16.0;

		double fenceNormalMinU = panelTexture.getIconUMin();
		double fenceNormalMinV = panelTexture.getIconVMin();
		double fenceNormalMaxV = panelTexture.getSubIconV(onePix * 16.0);

		// Top and bottom UV ranges fall back to panelTexture when those textures are absent, so the
		// later branches can read them without null checks.
		IconCoordinate fenceTopmostTex = (topTexture == null) ? panelTexture : topTexture;
		double fenceTopmostMinU = fenceTopmostTex.getIconUMin();
		double fenceTopmostMinV = fenceTopmostTex.getIconVMin();
		double fenceTopmostMaxV = fenceTopmostTex.getSubIconV(onePix * 16.0);

		IconCoordinate fenceBottommostTex = (bottomTexture == null) ? panelTexture : bottomTexture;
		double fenceBottommostMinU = fenceBottommostTex.getIconUMin();
		double fenceBottommostMinV = fenceBottommostTex.getIconVMin();
		double fenceBottommostMaxV = fenceBottommostTex.getSubIconV(onePix * 16.0);

		// An arm only counts as continued upward when the block above is this same block and also
		// connects on that side; any other block above leaves every connectUp flag false.
		Block<?> blockAbove = worldSource.getBlockType(tilePos.up(queryPos));
		boolean connectUpNorth = blockAbove == block && logic.canConnectTo(worldSource, tilePos.up(queryPos), Side.NORTH);
		boolean connectUpSouth = blockAbove == block && logic.canConnectTo(worldSource, tilePos.up(queryPos), Side.SOUTH);
		boolean connectUpEast = blockAbove == block && logic.canConnectTo(worldSource, tilePos.up(queryPos), Side.EAST);
		boolean connectUpWest = blockAbove == block && logic.canConnectTo(worldSource, tilePos.up(queryPos), Side.WEST);

		// The same test downward: a different block below makes every connectDown flag false, so
		// with a bottom texture set, every arm on this block uses it.
		Block<?> blockBelow = worldSource.getBlockType(tilePos.down(queryPos));
		boolean connectDownNorth = blockBelow == block && logic.canConnectTo(worldSource, tilePos.down(queryPos), Side.NORTH);
		boolean connectDownSouth = blockBelow == block && logic.canConnectTo(worldSource, tilePos.down(queryPos), Side.SOUTH);
		boolean connectDownEast = blockBelow == block && logic.canConnectTo(worldSource, tilePos.down(queryPos), Side.EAST);
		boolean connectDownWest = blockBelow == block && logic.canConnectTo(worldSource, tilePos.down(queryPos), Side.WEST);

		// The post is a 2/16-wide column, 0.4375 to 0.5625 on X and Z, running the full block
		// height; its four sides map to a 2x16 texel strip of the column texture.
		if (logic.shouldDrawColumn(worldSource, tilePos)) {
			double sidesMinU = columnTexture.getIconUMin();
			double sidesMinV = columnTexture.getIconVMin();
			double sidesMaxU = columnTexture.getSubIconU(onePix * 2.0);
			double sidesMaxV = columnTexture.getSubIconV(onePix * 16.0);

			float minX = tilePos.x() + 0.4375F;
			float minY = tilePos.y() + 0.0F;
			float minZ = tilePos.z() + 0.4375F;
			float maxX = tilePos.x() + 0.5625F;
			float maxY = tilePos.y() + 1.0F;
			float maxZ = tilePos.z() + 0.5625F;

			tessellator.setNormal(0.0F, 0.0F, -1.0F);
			tessellator.addVertexWithUV(maxX, minY, minZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(minX, minY, minZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(minX, maxY, minZ, sidesMaxU, sidesMinV);
			tessellator.addVertexWithUV(maxX, maxY, minZ, sidesMinU, sidesMinV);

			tessellator.setNormal(0.0F, 0.0F, 1.0F);
			tessellator.addVertexWithUV(minX, minY, maxZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, minY, maxZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, maxY, maxZ, sidesMaxU, sidesMinV);
			tessellator.addVertexWithUV(minX, maxY, maxZ, sidesMinU, sidesMinV);

			tessellator.setNormal(1.0F, 0.0F, 0.0F);
			tessellator.addVertexWithUV(maxX, minY, maxZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, minY, minZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, maxY, minZ, sidesMaxU, sidesMinV);
			tessellator.addVertexWithUV(maxX, maxY, maxZ, sidesMinU, sidesMinV);

			tessellator.setNormal(-1.0F, 0.0F, 0.0F);
			tessellator.addVertexWithUV(minX, minY, minZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(minX, minY, maxZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(minX, maxY, maxZ, sidesMaxU, sidesMinV);
			tessellator.addVertexWithUV(minX, maxY, minZ, sidesMinU, sidesMinV);

			// The end caps reuse the column texture but only a 2x2 texel patch, matching the
			// post's square cross-section.
			double topBottomMinU = columnTexture.getIconUMin();
			double topBottomMinV = columnTexture.getIconVMin();
			double topBottomMaxU = columnTexture.getSubIconU(onePix * 2.0);
			double topBottomMaxV = columnTexture.getSubIconV(onePix * 2.0);

			tessellator.setNormal(0.0F, 1.0F, 0.0F);
			tessellator.addVertexWithUV(minX, maxY, maxZ, topBottomMinU, topBottomMaxV);
			tessellator.addVertexWithUV(maxX, maxY, maxZ, topBottomMaxU, topBottomMaxV);
			tessellator.addVertexWithUV(maxX, maxY, minZ, topBottomMaxU, topBottomMinV);
			tessellator.addVertexWithUV(minX, maxY, minZ, topBottomMinU, topBottomMinV);

			tessellator.setNormal(0.0F, -1.0F, 0.0F);
			tessellator.addVertexWithUV(minX, minY, minZ, topBottomMinU, topBottomMinV);
			tessellator.addVertexWithUV(maxX, minY, minZ, topBottomMaxU, topBottomMinV);
			tessellator.addVertexWithUV(maxX, minY, maxZ, topBottomMaxU, topBottomMaxV);
			tessellator.addVertexWithUV(minX, minY, maxZ, topBottomMinU, topBottomMaxV);
		}

		// North arm: a plane at x = 0.5 spanning z 0 to 0.5, textured with the left half of the
		// chosen icon (U from min to 8 texels).
		if (connectNorth) {
			double sidesMinU, sidesMinV, sidesMaxV, sidesMaxU;

			// The bottom check comes before the top check, so a lone segment with no same-block
			// neighbour above or below gets the bottom texture when both are set.
			if (bottomTexture != null && !connectDownNorth) {
				sidesMinU = fenceBottommostMinU;
				sidesMinV = fenceBottommostMinV;
				sidesMaxV = fenceBottommostMaxV;
				sidesMaxU = fenceBottommostTex.getSubIconU(onePix * 8.0);
			} else if (topTexture != null && !connectUpNorth) {
				sidesMinU = fenceTopmostMinU;
				sidesMinV = fenceTopmostMinV;
				sidesMaxV = fenceTopmostMaxV;
				sidesMaxU = fenceTopmostTex.getSubIconU(onePix * 8.0);
			} else {
				sidesMinU = fenceNormalMinU;
				sidesMinV = fenceNormalMinV;
				sidesMaxV = fenceNormalMaxV;
				sidesMaxU = panelTexture.getSubIconU(onePix * 8.0);
			}

			float minX = tilePos.x() + 0.5F;
			float minY = tilePos.y() + 0.0F;
			float minZ = tilePos.z() + 0.0F;
			float maxX = tilePos.x() + 0.5F;
			float maxY = tilePos.y() + 1.0F;
			float maxZ = tilePos.z() + 0.5F;

			// Both faces give the vertex at maxZ the min U and the vertex at minZ the max U, so
			// the image lands on the same spot on either side; seen from the back it is mirrored.
			tessellator.setNormal(1.0F, 0.0F, 0.0F);
			tessellator.addVertexWithUV(maxX, minY, maxZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, minY, minZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, maxY, minZ, sidesMaxU, sidesMinV);
			tessellator.addVertexWithUV(maxX, maxY, maxZ, sidesMinU, sidesMinV);

			tessellator.setNormal(-1.0F, 0.0F, 0.0F);
			tessellator.addVertexWithUV(minX, minY, minZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(minX, minY, maxZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(minX, maxY, maxZ, sidesMinU, sidesMinV);
			tessellator.addVertexWithUV(minX, maxY, minZ, sidesMaxU, sidesMinV);
		}

		// South arm: the same x = 0.5 plane over z 0.5 to 1, using the right half of the icon (8
		// texels to UMax). Together with the north arm it covers the full icon width.
		if (connectSouth) {
			double sidesMinU, sidesMaxU, sidesMinV, sidesMaxV;

			if (bottomTexture != null && !connectDownSouth) {
				sidesMinU = fenceBottommostTex.getSubIconU(onePix * 8.0);
				sidesMaxU = fenceBottommostTex.getIconUMax();
				sidesMinV = fenceBottommostMinV;
				sidesMaxV = fenceBottommostMaxV;
			} else if (topTexture != null && !connectUpSouth) {
				sidesMinU = fenceTopmostTex.getSubIconU(onePix * 8.0);
				sidesMaxU = fenceTopmostTex.getIconUMax();
				sidesMinV = fenceTopmostMinV;
				sidesMaxV = fenceTopmostMaxV;
			} else {
				sidesMinU = panelTexture.getSubIconU(onePix * 8.0);
				sidesMaxU = panelTexture.getIconUMax();
				sidesMinV = fenceNormalMinV;
				sidesMaxV = fenceNormalMaxV;
			}

			float minX = tilePos.x() + 0.5F;
			float minY = tilePos.y() + 0.0F;
			float minZ = tilePos.z() + 0.5F;
			float maxX = tilePos.x() + 0.5F;
			float maxY = tilePos.y() + 1.0F;
			float maxZ = tilePos.z() + 1.0F;

			tessellator.setNormal(1.0F, 0.0F, 0.0F);
			tessellator.addVertexWithUV(maxX, minY, maxZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, minY, minZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, maxY, minZ, sidesMaxU, sidesMinV);
			tessellator.addVertexWithUV(maxX, maxY, maxZ, sidesMinU, sidesMinV);

			tessellator.setNormal(-1.0F, 0.0F, 0.0F);
			tessellator.addVertexWithUV(minX, minY, minZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(minX, minY, maxZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(minX, maxY, maxZ, sidesMinU, sidesMinV);
			tessellator.addVertexWithUV(minX, maxY, minZ, sidesMaxU, sidesMinV);
		}

		// West arm: a plane at z = 0.5 spanning x 0 to 0.5, drawn with -Z and +Z normals and the
		// icon's left half, in the same order as the north arm.
		if (connectWest) {
			double sidesMinU, sidesMinV, sidesMaxV, sidesMaxU;

			if (bottomTexture != null && !connectDownWest) {
				sidesMinU = fenceBottommostMinU;
				sidesMinV = fenceBottommostMinV;
				sidesMaxV = fenceBottommostMaxV;
				sidesMaxU = fenceBottommostTex.getSubIconU(onePix * 8.0);
			} else if (topTexture != null && !connectUpWest) {
				sidesMinU = fenceTopmostMinU;
				sidesMinV = fenceTopmostMinV;
				sidesMaxV = fenceTopmostMaxV;
				sidesMaxU = fenceTopmostTex.getSubIconU(onePix * 8.0);
			} else {
				sidesMinU = fenceNormalMinU;
				sidesMinV = fenceNormalMinV;
				sidesMaxV = fenceNormalMaxV;
				sidesMaxU = panelTexture.getSubIconU(onePix * 8.0);
			}

			float minX = tilePos.x() + 0.0F;
			float minY = tilePos.y() + 0.0F;
			float minZ = tilePos.z() + 0.5F;
			float maxX = tilePos.x() + 0.5F;
			float maxY = tilePos.y() + 1.0F;
			float maxZ = tilePos.z() + 0.5F;

			tessellator.setNormal(0.0F, 0.0F, -1.0F);
			tessellator.addVertexWithUV(maxX, minY, minZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(minX, minY, minZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(minX, maxY, minZ, sidesMaxU, sidesMinV);
			tessellator.addVertexWithUV(maxX, maxY, minZ, sidesMinU, sidesMinV);

			tessellator.setNormal(0.0F, 0.0F, 1.0F);
			tessellator.addVertexWithUV(minX, minY, maxZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, minY, maxZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, maxY, maxZ, sidesMinU, sidesMinV);
			tessellator.addVertexWithUV(minX, maxY, maxZ, sidesMaxU, sidesMinV);
		}

		// East arm: the z = 0.5 plane over x 0.5 to 1, using the icon's right half, like the south
		// arm.
		if (connectEast) {
			double sidesMinU, sidesMaxU, sidesMinV, sidesMaxV;

			if (bottomTexture != null && !connectDownEast) {
				sidesMinU = fenceBottommostTex.getSubIconU(onePix * 8.0);
				sidesMaxU = fenceBottommostTex.getIconUMax();
				sidesMinV = fenceBottommostMinV;
				sidesMaxV = fenceBottommostMaxV;
			} else if (topTexture != null && !connectUpEast) {
				sidesMinU = fenceTopmostTex.getSubIconU(onePix * 8.0);
				sidesMaxU = fenceTopmostTex.getIconUMax();
				sidesMinV = fenceTopmostMinV;
				sidesMaxV = fenceTopmostMaxV;
			} else {
				sidesMinU = panelTexture.getSubIconU(onePix * 8.0);
				sidesMaxU = panelTexture.getIconUMax();
				sidesMinV = fenceNormalMinV;
				sidesMaxV = fenceNormalMaxV;
			}

			float minX = tilePos.x() + 0.5F;
			float minY = tilePos.y() + 0.0F;
			float minZ = tilePos.z() + 0.5F;
			float maxX = tilePos.x() + 1.0F;
			float maxY = tilePos.y() + 1.0F;
			float maxZ = tilePos.z() + 0.5F;

			tessellator.setNormal(0.0F, 0.0F, -1.0F);
			tessellator.addVertexWithUV(maxX, minY, minZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(minX, minY, minZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(minX, maxY, minZ, sidesMaxU, sidesMinV);
			tessellator.addVertexWithUV(maxX, maxY, minZ, sidesMinU, sidesMinV);

			tessellator.setNormal(0.0F, 0.0F, 1.0F);
			tessellator.addVertexWithUV(minX, minY, maxZ, sidesMaxU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, minY, maxZ, sidesMinU, sidesMaxV);
			tessellator.addVertexWithUV(maxX, maxY, maxZ, sidesMinU, sidesMinV);
			tessellator.addVertexWithUV(minX, maxY, maxZ, sidesMaxU, sidesMinV);
		}

		return true;
	}

	/**
	 * Draws a fixed item shape regardless of world state: two posts at the ends of a panel,
	 * rotated a quarter turn about Y. Each post is tessellated and drawn separately inside its own
	 * matrix frame.
	 */
	@Override
	public void renderStandalone(@NotNull TessellatorGeneral tessellator, int metadata, int lightmapCoord) {
		// The tint comes from the metadata, and it is applied only to the two posts; the panel
		// quads set no color.
		int color = getStandaloneTintColor(metadata);

		GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(90.0F));

		AABBd bounds = new AABBd(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
		// Two iterations, one per end post; pushFrame and popFrame keep each iteration's
		// translations from carrying into the next.
		for (int i = 0; i < 2; i++) {
			GLRenderer.pushFrame();

			float pixel = 1.0F / 16.0F;

			// The post box is 2 pixels square and one block tall. Shifting by 0.5 - pixel = 0.4375
			// centres it on X, spanning 0.4375 to 0.5625.
			bounds.setMin(0.0, 0.0, 0.0).setMax(2.0F * pixel, 1.0, pixel * 2.0F);
			GLRenderer.modelM4f().translate(0.5F - pixel, 0.0F, 0.0F);
			// The second post moves by 1 - 2 * 0.0625 = 0.875 on Z, so it spans z 0.875 to 1,
			// while the first stays at z 0 to 0.125.
			if (i == 1) GLRenderer.modelM4f().translate(0.0F, 0.0F, 1.0F - pixel * 2.0F);
			// This re-centres the unit cell on the origin, so the earlier rotation turns the shape
			// about its middle.
			GLRenderer.modelM4f().translate(-0.5F, -0.5F, -0.5F);

			tessellator.startDrawingQuads();
			tessellator.setColor1i(color);
			tessellator.setNormal(0.0F, -1.0F, 0.0F);
			renderBlocks.renderBottomFace(tessellator, bounds, 0.0D, 0.0D, 0.0D, columnTexture);
			tessellator.setNormal(0.0F, 1.0F, 0.0F);
			renderBlocks.renderTopFace(tessellator, bounds, 0.0D, 0.0D, 0.0D, columnTexture);
			tessellator.setNormal(0.0F, 0.0F, -1.0F);
			renderBlocks.renderNorthFace(tessellator, bounds, 0.0D, 0.0D, 0.0D, columnTexture);
			tessellator.setNormal(0.0F, 0.0F, 1.0F);
			renderBlocks.renderSouthFace(tessellator, bounds, 0.0D, 0.0D, 0.0D, columnTexture);
			tessellator.setNormal(-1.0F, 0.0F, 0.0F);
			renderBlocks.renderWestFace(tessellator, bounds, 0.0D, 0.0D, 0.0D, columnTexture);
			tessellator.setNormal(1.0F, 0.0F, 0.0F);
			renderBlocks.renderEastFace(tessellator, bounds, 0.0D, 0.0D, 0.0D, columnTexture);
			tessellator.draw();

			GLRenderer.popFrame();
		}

		GLRenderer.modelM4f().translate(-0.5F, -0.5F, -0.5F);
		// Culling is turned off because the panel is a single quad with no back face, and it would
		// vanish when seen from behind.
		GLRenderer.disableState(State.CULL_FACE);
		// With the box's max X at 0.5, the east face lands on the centre plane, which is where the
		// panel should appear.
		bounds.setMin(0.0, 0.0, 0.0).setMax(0.5, 1.0, 1.0);

		tessellator.startDrawingQuads();
		tessellator.setNormal(1.0F, 0.0F, 0.0F);
		renderBlocks.renderEastFace(tessellator, bounds, 0.0D, 0.0D, 0.0D, panelTexture);
		tessellator.draw();

		// This undoes the -0.5 shift applied just before the panel. The quarter-turn rotation
		// applied at the start is left in the model matrix.
		GLRenderer.modelM4f().translate(0.5F, 0.5F, 0.5F);
	}
}
