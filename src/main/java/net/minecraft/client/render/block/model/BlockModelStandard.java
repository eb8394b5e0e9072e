package net.minecraft.client.render.block.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;
import org.useless.dragonfly.DisplayPos;

/**
 * Standard block model for blocks.
 * This is a cubic model.
 */
public class BlockModelStandard<T extends BlockLogic> extends BlockModel<T> {
	protected static final RenderBlocks renderBlocks = new RenderBlocks();
	
	protected static final DisplayPos DEFAULT_BLOCK_GUI = new DisplayPos(0,0,0,30,225,0,0.625f,0.625f,0.625f);
	protected static final DisplayPos DEFAULT_BLOCK_GROUND = new DisplayPos(0, 0.1875f,0,0,0,0,0.25f,0.25f,0.25f);
	protected static final DisplayPos DEFAULT_BLOCK_FIXED = new DisplayPos(0,0,0,0,0,0,0.5f,0.5f,0.5f);
	protected static final DisplayPos DEFAULT_BLOCK_THIRD_PERSON_RIGHT_HAND = new DisplayPos(0,0.15625f,0,75,45,0,0.375f,0.375f,0.375f);
	protected static final DisplayPos DEFAULT_BLOCK_THIRD_PERSON_LEFT_HAND = new DisplayPos(0,0.15625f,0,75,45,0,0.375f,0.375f,0.375f);
	protected static final DisplayPos DEFAULT_BLOCK_FIRST_PERSON_RIGHT_HAND = new DisplayPos(0,0,0,0,45,0,0.4f,0.4f,0.4f);
	protected static final DisplayPos DEFAULT_BLOCK_FIRST_PERSON_LEFT_HAND = new DisplayPos(0,0,0,0,225,0,0.4f,0.4f,0.4f);
	
	// this is the texture the block will have if not properly initialized with a texture
	public static final IconCoordinate BLOCK_TEXTURE_MISSING = TextureRegistry.getTexture("minecraft:block/texture_missing");
	public static final IconCoordinate BLOCK_TEXTURE_UNASSIGNED = TextureRegistry.getTexture("minecraft:block/texture_unassigned");
	/** Used to manually set the bounds for how big the block will appear in inventory */
	@Nullable
	public AABBdc itemRenderBounds = null;
	/** Used to set the block "layer" so this block can function with other
	 * blocks that have transparency
	 * (Ex. Water, Chests, etc) */
	public int renderLayer = 0;
	
	/**
	 * Every face starts on the unassigned placeholder, so a model that never sets a texture still
	 * has an icon on all six sides.
	 */
	protected final TextureLayer blockTextures = new TextureLayer().setAll(BLOCK_TEXTURE_UNASSIGNED);
	
	@NotNull
	protected Map<@NotNull String, @NotNull DisplayPos> displayPosMap = new HashMap<>();
	
	public BlockModelStandard(Block<T> block) {
		super(block);
		
		// These defaults fill every display context up front; setDisplayPos can replace them per
		// model or add new ids.
		displayPosMap.put("gui", DEFAULT_BLOCK_GUI);
		displayPosMap.put("ground", DEFAULT_BLOCK_GROUND);
		displayPosMap.put("fixed", DEFAULT_BLOCK_FIXED);
		displayPosMap.put("thirdperson_righthand", DEFAULT_BLOCK_THIRD_PERSON_RIGHT_HAND);
		displayPosMap.put("thirdperson_lefthand", DEFAULT_BLOCK_THIRD_PERSON_LEFT_HAND);
		displayPosMap.put("firstperson_righthand", DEFAULT_BLOCK_FIRST_PERSON_RIGHT_HAND);
		displayPosMap.put("firstperson_lefthand", DEFAULT_BLOCK_FIRST_PERSON_LEFT_HAND);
	}
	
	/**
	 * Renders a block at a given pos with no culling.
	 * Never assume cull logic exists when overriding these functions.
	 * @param tessellator The tessellator to render to.
	 * @param worldSource The world this is rendering in.
	 * @param tilePos Pos of the block getting rendered.
	 * @return True to interrupt more rendering of this block.
	 */
	@Override
	public boolean renderNoCulling(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos) {
		// renderBlocks is one static instance shared by every model, so the flag is set only
		// around this call and cleared afterwards. The reset runs only when render returns
		// normally.
		renderBlocks.renderAllFaces = true;
		boolean result = render(tessellator, worldSource, tilePos);
		renderBlocks.renderAllFaces = false;
		
		return result;
	}
	
	/**
	 * Renders a block at a given pos with an override texture.
	 * Never assume texturing logic exists when overriding these functions.
	 * @param tessellator The tessellator to render to.
	 * @param worldSource The world this is rendering in.
	 * @param tilePos Pos of the block getting rendered.
	 * @param overrideTexture The texture that is being used to render this block.
	 * @return True to interrupt more rendering of this block.
	 */
	@Override
	public boolean renderWithOverrideTexture(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos, IconCoordinate overrideTexture) {
		// The override sits on the shared renderer, so it must go back to null after this call or
		// later blocks would draw with it.
		renderBlocks.overrideBlockTexture = overrideTexture;
		boolean result = render(tessellator, worldSource, tilePos);
		renderBlocks.overrideBlockTexture = null;
		
		return result;
	}
	
	/**
	 * Renders a block at a given pos.
	 * @param tessellator The tessellator to render to.
	 * @param worldSource The world this is rendering in.
	 * @param tilePos Pos of the block getting rendered.
	 * @return True to interrupt more rendering of this block.
	 */
	@Override
	public boolean render(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos) {
		// Culling bounds come from the block's current state at this position, not from the item
		// bounds.
		return renderBlocks.renderStandardBlock(tessellator, worldSource, this, block.getBoundsFromState(worldSource, tilePos), tilePos);
	}
	
	/**
	 * Renders a block in the world as an item.
	 * @param tessellator The tessellator to render to.
	 */
	@Override
	public void renderStandalone(@NotNull TessellatorGeneral tessellator, int metadata, int lightmapCoord) {
		AABBdc bounds = getBlockBoundsForItemRender();
		
		// Shifts the unit cube so its centre sits at the origin for item transforms. The matching
		// +0.5 below undoes it, so the two calls must stay paired.
		tessellator.offsetTranslation(-0.5d, -0.5d, -0.5d);
		renderBlockWithBounds(tessellator, bounds, metadata, lightmapCoord, getStandaloneTintColor(metadata));
		tessellator.offsetTranslation(0.5d, 0.5d, 0.5d);
	}
	
	/**
	 * Opens and draws its own quad batch, so it must not be called while another batch is open on
	 * the same tessellator. Faces are drawn at the origin with one colour and lightmap value for
	 * all six.
	 */
	public final void renderBlockWithBounds(@NotNull TessellatorGeneral tessellator, @NotNull AABBdc bounds, int metadata, int lightmapCoord, int color) {
		tessellator.startDrawingQuads();
		tessellator.setLightmapCoord1i(lightmapCoord);
		tessellator.setColor1i(color);
		
		// Each face gets its own outward normal before its quads are emitted, so each normal must
		// stay just above its face.
		tessellator.setNormal(0.0F, -1.0F, 0.0F);
		renderBlocks.renderBottomFace(tessellator, bounds, 0,0,0, getBlockTextureFromSideAndMetadata(Side.BOTTOM, metadata));
		tessellator.setNormal(0.0F, 1.0F, 0.0F);
		renderBlocks.renderTopFace(tessellator, bounds, 0,0,0, getBlockTextureFromSideAndMetadata(Side.TOP, metadata));
		tessellator.setNormal(0.0F, 0.0F, -1.0F);
		renderBlocks.renderNorthFace(tessellator, bounds, 0,0,0, getBlockTextureFromSideAndMetadata(Side.NORTH, metadata));
		tessellator.setNormal(0.0F, 0.0F, 1.0F);
		renderBlocks.renderSouthFace(tessellator, bounds, 0,0,0, getBlockTextureFromSideAndMetadata(Side.SOUTH, metadata));
		tessellator.setNormal(-1.0F, 0.0F, 0.0F);
		renderBlocks.renderWestFace(tessellator, bounds, 0,0,0, getBlockTextureFromSideAndMetadata(Side.WEST, metadata));
		tessellator.setNormal(1.0F, 0.0F, 0.0F);
		renderBlocks.renderEastFace(tessellator, bounds, 0,0,0, getBlockTextureFromSideAndMetadata(Side.EAST, metadata));
		
		tessellator.draw();
	}
	
	/**
	 * Used to define how an item should appear.
	 * @return True to render a block as a 3d item similar to stone.
	 */
	@Override
	public boolean shouldItemRender3d() {
		return true;
	}
	
	/**
	 * Used to render the 3d item model by the object.
	 * @return A display pos.
	 */
	@Override
	@NotNull
	public DisplayPos getItemDisplayPos(@NotNull String id) {
		// Ids missing from the map fall back to the shared default rather than null.
		return displayPosMap.getOrDefault(id, DisplayPos.DEFAULT_DISPLAY_POS);
	}
	
	@NotNull
	public BlockModelStandard<T> setDisplayPos(@NotNull String id, @NotNull DisplayPos displayPos) {
		// Replaces any existing entry for the id and returns this for chaining.
		displayPosMap.put(id, displayPos);
		return this;
	}
	
	/**
	 * Used by the {@link #render(TessellatorGeneral, WorldSource, TilePosc)} method to
	 * supply a texture to the block for rendering.
	 *
	 * @param source    The world this is rendering in.
	 * @param x         X position of the block getting rendered.
	 * @param y         Y position of the block getting rendered.
	 * @param z         Z position of the block getting rendered.
	 * @param side      When a block tries to render itself it must react to
	 *                  what side of the block it is being rendered for.
	 * @return A texture.
	 */
	@Deprecated
	@Nullable
	public final IconCoordinate getBlockTexture(@NotNull WorldSource source, int x, int y, int z, @NotNull Side side) {
		// Final wrapper that builds a new TilePos per call; subclasses override the TilePosc
		// version instead.
		return getBlockTexture(source, new TilePos(x, y, z), side);
	}
	
	
	/**
	 * Used by the {@link #render(TessellatorGeneral, WorldSource, TilePosc)} method to
	 * supply a texture to the block for rendering.
	 *
	 * @param source The world this is rendering in.
	 * @param tilePos Pos of the block getting rendered.
	 * @param side  When a block tries to render itself it must react to
	 *              what side of the block it is being rendered for.
	 * @return A texture.
	 */
	@Nullable
	public IconCoordinate getBlockTexture(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
		// The block data stored at the position is used as the metadata for the texture lookup.
		return getBlockTextureFromSideAndMetadata(side, source.getBlockData(tilePos));
	}
	
	/**
	 * Used to render the tint of a block in inventory.
	 * @param metadata The metadata of the block being tinted.
	 * @return The color of the tint.
	 */
	public int getStandaloneTintColor(int metadata) {
		// The fallback colour keeps its low 24 RGB bits and gets alpha forced to 0xFF; 0x123456
		// becomes 0xFF123456. -1 is opaque white, which leaves textures untinted.
		if (renderBlocks.useInventoryTint)
			return BlockColorDispatcher
					.getInstance()
					.getDispatch(this.block)
					.getFallbackColor(metadata, 0) & 0xFFFFFF | 0xFF000000;
		else
			return -1;
	}
	
	/**
	 * Used by the {@link #renderStandalone(TessellatorGeneral, int, int)} method to
	 * supply a texture to the block for rendering.
	 *
	 * @param side The side of the block we are checking.
	 * @param data The metadata of the block being rendered.
	 * @return The texture we are supposed to use
	 */
	@Nullable
	public IconCoordinate getBlockTextureFromSideAndMetadata(@NotNull Side side, int data) {
		// Metadata is ignored here; subclasses that vary by metadata override this method.
		return blockTextures.get(side);
	}
	
	/**
	 * Used to set the texture of particles when breaking this block.
	 * @param side The side we are processing the particle for.
	 * @param meta The metadata of the block being broken.
	 * @return A texture.
	 */
	@Override
	@Nullable
	public IconCoordinate getParticleTexture(@NotNull Side side, int meta) {
		return this.getBlockTextureFromSideAndMetadata(side, meta);
	}
	
	/**
	 * Used to call {@link #getBlockTextureFromSideAndMetadata(Side, int)} then overlay it as a
	 * texture overlay.
	 * @param meta The metadata of the block being broken.
	 * @return A texture.
	 */
	@Override
	@Nullable
	public IconCoordinate getOverlayTexture(int meta) {
		// The overlay always uses the north face texture.
		return this.getBlockTextureFromSideAndMetadata(Side.NORTH, meta);
	}
	
	/**
	 * Called to determine if the side is culled out because of another block.
	 *
	 * @param bounds The bounds of the block getting rendered.
	 * @param x   X position of the block getting rendered.
	 * @param y   Y position of the block getting rendered.
	 * @param z   Z position of the block getting rendered.
	 * @param side The side of the block we are checking.
	 * @param meta The metadata of the block being rendered.
	 * @return True to render side normally, false to cull this side.
	 */
	@Deprecated
	public final boolean shouldSideBeRendered(@NotNull WorldSource source, @NotNull AABBdc bounds, int x, int y, int z, @NotNull Side side, int meta) {
		// Final so subclasses override the TilePos form; this builds a new TilePos on every call.
		return shouldSideBeRendered(source, bounds, new TilePos(x, y, z), side, meta);
	}
	
	/**
	 * Called to determine if the side is culled out because of another block.
	 *
	 * @param source The world this is rendering in.
	 * @param bounds The bounds of the block getting rendered.
	 * @param tilePos Pos of the block getting rendered.
	 * @param side  The side being rendered.
	 * @param meta The metadata of the block being rendered.
	 * @return True to render side normally, false to cull this side.
	 */
	public boolean shouldSideBeRendered(@NotNull WorldSource source, @NotNull AABBdc bounds, @NotNull TilePos tilePos, @NotNull Side side, int meta) {
		// Metadata is dropped here, so overriding the four-argument TilePosc version changes this
		// path as well.
		return shouldSideBeRendered(source, bounds, tilePos, side);
	}
	
	/**
	 * Called to determine if the side is culled out because of another block.
	 *
	 * @param bounds The bounds of the block getting rendered.
	 * @param x   X position of the block getting rendered.
	 * @param y   Y position of the block getting rendered.
	 * @param z   Z position of the block getting rendered.
	 * @param side The side of the block we are checking.
	 * @return True to render side normally, false to cull this side.
	 */
	@Deprecated
	public final boolean shouldSideBeRendered(@NotNull WorldSource source, @NotNull AABBdc bounds, int x, int y, int z, @NotNull Side side) {
		// Final for the same reason as above; each call builds a new TilePos.
		return shouldSideBeRendered(source, bounds, new TilePos(x, y, z), side);
	}
	
	
	/**
	 * Called to determine if the side is culled out because of another block.
	 *
	 * @param source The world this is rendering in.
	 * @param bounds The bounds of the block getting rendered.
	 * @param tilePos Pos of the block getting rendered.
	 * @param side  The side being rendered.
	 * @return True to render side normally, false to cull this side.
	 */
	public boolean shouldSideBeRendered(@NotNull WorldSource source, @NotNull AABBdc bounds, @NotNull TilePosc tilePos, @NotNull Side side) {
		// A face pulled in from the block's edge on its own side can never touch a neighbour, so
		// it is always drawn; a slab with maxY 0.5, for example, always draws TOP. Only flush
		// faces fall through to the opacity test.
		if (side == Side.BOTTOM && bounds.minY() > 0.0D) {
			return true;
		}
		else if (side == Side.TOP && bounds.maxY() < 1.0D) {
			return true;
		}
		else if (side == Side.NORTH && bounds.minZ() > 0.0D) {
			return true;
		}
		else if (side == Side.SOUTH && bounds.maxZ() < 1.0D) {
			return true;
		}
		else if (side == Side.WEST && bounds.minX() > 0.0D) {
			return true;
		}
		else if (side == Side.EAST && bounds.maxX() < 1.0D) {
			return true;
		}
		else {
			// The opacity test runs on the position passed in, so callers must pass the position
			// that would hide this face.
			return !source.isBlockOpaqueCube(tilePos);
		}
	}
	
	/**
	 * Called to determine if a side should be considered during render.
	 * <b>This has no effect on whether or not we are considering culling.</b>
	 *
	 * @param worldSource The world this is rendering in.
	 * @param tilePos Pos of the block getting rendered.
	 * @param side  The side we are checking.
	 * @param meta The metadata of the block being rendered.
	 * @return False if this side should not be colored.
	 */
	public boolean shouldSideBeColored(@NotNull WorldSource worldSource, @NotNull TilePosc tilePos, @NotNull Side side, int meta) {
		return true;
	}
	
	/**
	 * Used to define the color of a particles.
	 *
	 * @param worldSource The world this is rendering in.
	 * @param tilePos Pos of the block getting rendered.
	 * @param side  The side we are checking.
	 * @param meta The metadata of the block getting rendered.
	 * @return Color index
	 */
	@Override
	public int particleColorIndex(@NotNull WorldSource worldSource, @NotNull TilePosc tilePos, @NotNull Side side, int meta) {
		// Index 0 when the side takes colour, -1 when it does not.
		return shouldSideBeColored(worldSource, tilePos, side, meta) ? 0 : -1;
	}
	
	/**
	 * Returns the block's bounds for how big the block appears in inventory.
	 * @return the block's bounds.
	 */
	@NotNull
	public AABBdc getBlockBoundsForItemRender() {
		// Custom item bounds, when set, take priority over the block's own bounds.
		if(itemRenderBounds != null) return itemRenderBounds;
		return block.getBounds();
	}
	
	/**
	 * Used to define the layer in which you are rendering on.
	 *
	 * @return The block's layer.
	 */
	@Override
	public int renderLayer() {
		return renderLayer;
	}
	
	/**
	 * Tells the block what layer we are rendering on.
	 *
	 * @param layer The block's layer.
	 * @return Self.
	 */
	public BlockModelStandard<T> onRenderLayer(int layer) {
		// Stores the layer on this model and returns this for chaining.
		renderLayer = layer;
		return this;
	}
	
	public BlockModelStandard<T> withCustomItemBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		// The bounds are stored as given, with no reordering of min and max.
		itemRenderBounds = new AABBd(minX, minY, minZ, maxX, maxY, maxZ);
		return this;
	}
	
	public BlockModelStandard<T> setTex(@Nullable IconCoordinate coordinate, Side... sides) {
		blockTextures.set(coordinate, sides);
		return this;
	}
	
	public BlockModelStandard<T> setTex(@Nullable String texture, Side... sides) {
		blockTextures.set(texture, sides);
		return this;
	}
	
	public BlockModelStandard<T> setAllTextures(@Nullable IconCoordinate coordinate) {
		blockTextures.setAll(coordinate);
		return this;
	}
	
	public BlockModelStandard<T> setAllTextures(@Nullable String texture) {
		blockTextures.setAll(texture);
		return this;
	}
	
	@Deprecated
	public BlockModelStandard<T> withTextures(String texture) {
		blockTextures.setAll(texture);
		return this;
	}
	
	@Deprecated
	public BlockModelStandard<T> withTextures(String textureTopBottom, String textureSides) {
		// Top and bottom share one texture and the four sides share another; later calls overwrite
		// earlier ones for the same side.
		blockTextures
			.set(textureTopBottom, Side.TOP, Side.BOTTOM)
			.set(textureSides, Side.NORTH, Side.EAST, Side.SOUTH, Side.WEST);
		return this;
	}
	
	@Deprecated
	public BlockModelStandard<T> withTextures(String textureTop, String textureBottom, String textureSides) {
		blockTextures
			.set(textureTop, Side.TOP)
			.set(textureBottom, Side.BOTTOM)
			.set(textureSides, Side.NORTH, Side.EAST, Side.SOUTH, Side.WEST);
		return this;
	}
	
	@Deprecated
	public BlockModelStandard<T> withTextures(String textureTop, String textureBottom, String textureNorth, String textureEast, String textureSouth, String textureWest) {
		blockTextures
			.set(textureTop, Side.TOP)
			.set(textureBottom, Side.BOTTOM)
			.set(textureNorth, Side.NORTH)
			.set(textureEast, Side.EAST)
			.set(textureSouth, Side.SOUTH)
			.set(textureWest, Side.WEST);
		return this;
	}
	
	protected static class TextureLayer {
		@Nullable
		private final IconCoordinate @NotNull [] coordinates;
		private boolean hasTexture;
		
		public TextureLayer() {
			// The six slots are indexed by Side.getId(), so the six real faces must map to ids 0
			// to 5. NONE has no slot.
			coordinates = new IconCoordinate[6];
			hasTexture = false;
		}
		
		public TextureLayer set(@Nullable IconCoordinate coordinate, Side... sides) {
			for (Side s : sides) {
				// The assert only runs with assertions enabled; otherwise a NONE side reaches the
				// array index directly.
				assert s != Side.NONE : "Cannot set texture on a 'NONE' side!";
				coordinates[s.getId()] = coordinate;
			}
			
			// hasTexture is recomputed over all six slots because clearing some sides may still
			// leave others textured.
			hasTexture = false;
			for (IconCoordinate iconCoordinate : coordinates)
				hasTexture |= iconCoordinate != null;
			return this;
		}
		
		public TextureLayer set(@Nullable String texture, Side... sides) {
			// A null name clears the given sides rather than looking up a texture.
			return set(texture == null ? null : TextureRegistry.getTexture(texture), sides);
		}
		
		public TextureLayer setAll(@Nullable IconCoordinate coordinate) {
			Arrays.fill(coordinates, coordinate);
			// After a fill every slot holds the same value, so one null check is enough here.
			hasTexture = coordinate != null;
			return this;
		}
		
		public TextureLayer setAll(@Nullable String texture) {
			// A null name clears all sides and leaves hasTexture false.
			return setAll(texture == null ? null : TextureRegistry.getTexture(texture));
		}
		
		public TextureLayer copy(@NotNull TextureLayer layer) {
			// Copies only the six references; both layers then point at the same icon objects.
			System.arraycopy(layer.coordinates, 0, coordinates, 0, 6);
			hasTexture = layer.hasTexture;
			return this;
		}
		
		@Nullable
		public IconCoordinate get(@NotNull Side side) {
			assert side != Side.NONE : "Cannot set texture on a 'NONE' side!";
			return coordinates[side.getId()];
		}
		
		@Nullable
		public IconCoordinate get(int index) {
			// These asserts only run with assertions enabled; otherwise an index outside 0 to 5
			// reaches the array access.
			assert index >= 0 : "Index must be greater then or equal to 0!";
			assert index < coordinates.length : "Index must be less then " + coordinates.length + "!";
			return coordinates[index];
		}
		
		public boolean hasTexture() {
			return hasTexture;
		}
	}
}
