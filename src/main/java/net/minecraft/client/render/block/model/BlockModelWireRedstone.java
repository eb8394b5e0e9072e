/*
 * Draws a redstone wire tile as flat textured quads lying just above its floor, plus vertical
 * quads on any solid neighbour the wire climbs. The render method reads the tile's data value and
 * uses its low four bits both to pick the tint and to raise the block light. It then works out
 * which of the four horizontal neighbours the wire links to, and picks a cropped cross, a full
 * cross or a straight strip before adding the climbing faces. Each face is emitted twice with
 * opposite winding so it shows from both sides. Both textures are atlas entries looked up by name
 * once per model instance.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.util.helper.Colors;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.BlockLogicWireRedstone;
import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.util.helper.Color;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

/**
 * Generic over the block's logic type; the connection rules come from static helpers on
 * BlockLogicWireRedstone, not from the logic instance.
 */
public class BlockModelWireRedstone<T extends BlockLogic> extends BlockModelStandard<T> {
    /**
     * Used for one-axis strips and for every climbing face; an override texture never replaces it.
     */
    protected final IconCoordinate wireStraight = TextureRegistry.getTexture("minecraft:block/wire_redstone_straight");
    /**
     * Used for the cross shapes, including the full tile drawn when nothing is linked; this is the
     * only texture an override replaces.
     */
    protected final IconCoordinate wireCross = TextureRegistry.getTexture("minecraft:block/wire_redstone_cross");

    public BlockModelWireRedstone(Block<T> block) {
        super(block);
        // The default textures all point at the cross entry, while render below draws from the two
        // fields instead.
        setAllTextures("minecraft:block/wire_redstone_cross");
    }

    /**
     * Returns true in every case, including a wire with no links, which still draws the full
     * cross.
     */
    @Override
    public boolean render(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos) {
        int meta = worldSource.getBlockData(tilePos);
        IconCoordinate straight = wireStraight;
        IconCoordinate cross = wireCross;

        // Only the cross is overridden, so straight strips and climbing faces keep the normal
        // straight texture while an override is active.
        if (renderBlocks.overrideBlockTexture != null) {
            cross = renderBlocks.overrideBlockTexture;
        }

        // The low four bits of the data value index the colour table, so values 0 to 15 each pick
        // one entry and higher bits are ignored; channels are scaled from 0–255 to 0–1 for the
        // tessellator.
        Color color = Colors.allRedstoneColors[meta & 0xf];
        float red = color.getRed() / 255.0f;
        float green = color.getGreen() / 255.0f;
        float blue = color.getBlue() / 255.0f;
        // Scratch position reused by every neighbour query below; each lookup writes into it and
        // its result is used before the next call overwrites it.
        TilePos queryPos = new TilePos();

        // Block light is raised to at least the low four bits of the data value, so a wire with
        // value 12 standing in block light 3 is lit as block light 12, while sky light is passed
        // through unchanged.
        int lightmapCoord = LightmapHelper.getLightmapCoord(worldSource.getSavedLightValue(LightLayer.Sky, tilePos), Math.max(worldSource.getSavedLightValue(LightLayer.Block, tilePos), meta & 0xf));
        tessellator.setLightmapCoord1i(lightmapCoord);
        // Colour and lightmap are set once, before any vertex, so every quad below shares them.
        tessellator.setColorOpaque3f(red, green, blue);

        // A side links if the neighbour connects on that side or, when the neighbour is not a
        // normal cube, the block one lower on that side connects diagonally; && binds tighter than
        // ||, so the step-down test only counts when the first test fails.
        boolean west = BlockLogicWireRedstone.shouldConnectTo(worldSource, tilePos.west(queryPos), Side.WEST) || !worldSource.isBlockNormalCube(tilePos.west(queryPos)) && BlockLogicWireRedstone.shouldConnectToDiagonal(worldSource, tilePos.add(-1, -1, 0, queryPos), Side.NONE, Side.BOTTOM);
        boolean east = BlockLogicWireRedstone.shouldConnectTo(worldSource, tilePos.east(queryPos), Side.EAST) || !worldSource.isBlockNormalCube(tilePos.east(queryPos)) && BlockLogicWireRedstone.shouldConnectToDiagonal(worldSource, tilePos.add(1, -1, 0, queryPos), Side.NONE, Side.BOTTOM);
        boolean north = BlockLogicWireRedstone.shouldConnectTo(worldSource, tilePos.north(queryPos), Side.NORTH) || !worldSource.isBlockNormalCube(tilePos.north(queryPos)) && BlockLogicWireRedstone.shouldConnectToDiagonal(worldSource, tilePos.add(0, -1, -1, queryPos), Side.NONE, Side.BOTTOM);
        boolean south = BlockLogicWireRedstone.shouldConnectTo(worldSource, tilePos.south(queryPos), Side.SOUTH) || !worldSource.isBlockNormalCube(tilePos.south(queryPos)) && BlockLogicWireRedstone.shouldConnectToDiagonal(worldSource, tilePos.add(0, -1, 1, queryPos), Side.NONE, Side.BOTTOM);

        // Climbing links are checked only when the block above is not an opaque cube; each needs a
        // normal cube beside the wire and a diagonal connection on top of it, and it also sets the
        // flat link so the floor quad reaches the wall.
        boolean westUp = false, eastUp = false, northUp = false, southUp = false;
        if (!worldSource.isBlockOpaqueCube(tilePos.up(queryPos))) {
            if (worldSource.isBlockNormalCube(tilePos.west(queryPos)) && BlockLogicWireRedstone.shouldConnectToDiagonal(worldSource, tilePos.add(-1, 1, 0, queryPos), Side.NONE, Side.TOP)) {
                west = true;
                westUp = true;
            }

            if (worldSource.isBlockNormalCube(tilePos.east(queryPos)) && BlockLogicWireRedstone.shouldConnectToDiagonal(worldSource, tilePos.add(1, 1, 0, queryPos), Side.NONE, Side.TOP)) {
                east = true;
                eastUp = true;
            }

            if (worldSource.isBlockNormalCube(tilePos.north(queryPos)) && BlockLogicWireRedstone.shouldConnectToDiagonal(worldSource, tilePos.add(0, 1, -1, queryPos), Side.NONE, Side.TOP)) {
                north = true;
                northUp = true;
            }

            if (worldSource.isBlockNormalCube(tilePos.south(queryPos)) && BlockLogicWireRedstone.shouldConnectToDiagonal(worldSource, tilePos.add(0, 1, 1, queryPos), Side.NONE, Side.TOP)) {
                south = true;
                southUp = true;
            }
        }

        int x = tilePos.x();
        int y = tilePos.y();
        int z = tilePos.z();
        float xMin = x, xMax = x + 1;
        float zMin = z, zMax = z + 1;
        // One texel of a 16-pixel texture in block units; a quarter of it (1/64 block) lifts floor
        // quads off the tile's floor and pulls climbing quads off the wall, so they don't share a
        // plane with neighbouring faces.
        float onePix = 0.0625f;
        float renderOffset = onePix * 0.25f;
        // 0 draws a cross, 1 a strip for west/east-only links, 2 a strip for north/south-only
        // links; with no links, or with a corner such as west plus north, neither test holds and
        // it stays 0.
        byte type = 0;
        if ((west || east) && !north && !south) {
            type = 1;
        }
        if ((north || south) && !east && !west) {
            type = 2;
        }

        // The count only separates the unlinked case from a cropped cross; its exact value is not
        // used otherwise.
        byte connections = 0;
        if (west) connections++;
        if (east) connections++;
        if (north) connections++;
        if (south) connections++;

        if (type == 0) {
            if (connections != 0) {
                // Each unlinked side is trimmed by five pixels, and the same fractions feed
                // getSubIconU/V so the texture is cropped, not stretched; with only west and north
                // linked, e and s are 0.3125, so the quad spans x to x+0.6875 and z to z+0.6875
                // with UVs from 0 to 0.6875 of the icon.
                float w = west ? 0 : onePix * 5;
                float e = east ? 0 : onePix * 5;
                float s = south ? 0 : onePix * 5;
                float n = north ? 0 : onePix * 5;
                // The first four vertices form one face and the next four repeat the same corners
                // in reverse order for the opposite side, a pattern every quad in this method
                // follows.
                tessellator.addVertexWithUV(xMax - e, y + renderOffset, zMax - s, cross.getSubIconU(1 - e), cross.getSubIconV(1 - s));
                tessellator.addVertexWithUV(xMax - e, y + renderOffset, zMin + n, cross.getSubIconU(1 - e), cross.getSubIconV(n));
                tessellator.addVertexWithUV(xMin + w, y + renderOffset, zMin + n, cross.getSubIconU(w), cross.getSubIconV(n));
                tessellator.addVertexWithUV(xMin + w, y + renderOffset, zMax - s, cross.getSubIconU(w), cross.getSubIconV(1 - s));
                tessellator.addVertexWithUV(xMax - e, y + renderOffset, zMax - s, cross.getSubIconU(1 - e), cross.getSubIconV(1 - s));
                tessellator.addVertexWithUV(xMin + w, y + renderOffset, zMax - s, cross.getSubIconU(w), cross.getSubIconV(1 - s));
                tessellator.addVertexWithUV(xMin + w, y + renderOffset, zMin + n, cross.getSubIconU(w), cross.getSubIconV(n));
                tessellator.addVertexWithUV(xMax - e, y + renderOffset, zMin + n, cross.getSubIconU(1 - e), cross.getSubIconV(n));
            } else {
                // No links at all: the whole cross icon fills the tile.
                tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, cross.getIconUMax(), cross.getIconVMax());
                tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, cross.getIconUMax(), cross.getIconVMin());
                tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, cross.getIconUMin(), cross.getIconVMin());
                tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, cross.getIconUMin(), cross.getIconVMax());
                tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, cross.getIconUMax(), cross.getIconVMax());
                tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, cross.getIconUMin(), cross.getIconVMax());
                tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, cross.getIconUMin(), cross.getIconVMin());
                tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, cross.getIconUMax(), cross.getIconVMin());
            }
        } else if (type == 1) {
            // U runs with x and V with z, so the straight texture lies along the west–east axis.
            tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, straight.getIconUMax(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, straight.getIconUMin(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, straight.getIconUMin(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, straight.getIconUMax(), straight.getIconVMin());
        } else {
            // Same corners as the west–east strip, but U follows z and V follows x, turning the
            // straight texture a quarter turn so it runs north–south.
            tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMax());
        }

        // Climbing faces span the full height from y to y+1 on the wall side of the tile, inset by
        // renderOffset from the boundary; the north face sits at z plus the offset.
        if (northUp) {
            tessellator.addVertexWithUV(xMin, y + 1.0f, z + renderOffset, straight.getIconUMin(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMin, y, z + renderOffset, straight.getIconUMax(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMax, y, z + renderOffset, straight.getIconUMax(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMax, y + 1.0f, z + renderOffset, straight.getIconUMin(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMin, y + 1.0f, z + renderOffset, straight.getIconUMin(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMax, y + 1.0f, z + renderOffset, straight.getIconUMin(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMax, y, z + renderOffset, straight.getIconUMax(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMin, y, z + renderOffset, straight.getIconUMax(), straight.getIconVMin());
        }

        // The south face sits just inside z+1, with its texture running down the wall like the
        // north face.
        if (southUp) {
            tessellator.addVertexWithUV(xMax, y + 1.0f, z + 1 - renderOffset, straight.getIconUMin(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMax, y, z + 1 - renderOffset, straight.getIconUMax(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMin, y, z + 1 - renderOffset, straight.getIconUMax(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMin, y + 1.0f, z + 1 - renderOffset, straight.getIconUMin(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMax, y + 1.0f, z + 1 - renderOffset, straight.getIconUMin(), straight.getIconVMax());
            tessellator.addVertexWithUV(xMin, y + 1.0f, z + 1 - renderOffset, straight.getIconUMin(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMin, y, z + 1 - renderOffset, straight.getIconUMax(), straight.getIconVMin());
            tessellator.addVertexWithUV(xMax, y, z + 1 - renderOffset, straight.getIconUMax(), straight.getIconVMax());
        }

        // The east face sits just inside x+1, spanning the tile's full z width.
        if (eastUp) {
            tessellator.addVertexWithUV(x + 1 - renderOffset, y + 1.0f, zMin, straight.getIconUMin(), straight.getIconVMax());
            tessellator.addVertexWithUV(x + 1 - renderOffset, y, zMin, straight.getIconUMax(), straight.getIconVMax());
            tessellator.addVertexWithUV(x + 1 - renderOffset, y, zMax, straight.getIconUMax(), straight.getIconVMin());
            tessellator.addVertexWithUV(x + 1 - renderOffset, y + 1.0f, zMax, straight.getIconUMin(), straight.getIconVMin());
            tessellator.addVertexWithUV(x + 1 - renderOffset, y + 1.0f, zMin, straight.getIconUMin(), straight.getIconVMax());
            tessellator.addVertexWithUV(x + 1 - renderOffset, y + 1.0f, zMax, straight.getIconUMin(), straight.getIconVMin());
            tessellator.addVertexWithUV(x + 1 - renderOffset, y, zMax, straight.getIconUMax(), straight.getIconVMin());
            tessellator.addVertexWithUV(x + 1 - renderOffset, y, zMin, straight.getIconUMax(), straight.getIconVMax());
        }

        // The west face sits just inside x, at x plus the offset, mirroring the east face.
        if (westUp) {
            tessellator.addVertexWithUV(x + renderOffset, y + 1.0f, zMin, straight.getIconUMin(), straight.getIconVMax());
            tessellator.addVertexWithUV(x + renderOffset, y + 1.0f, zMax, straight.getIconUMin(), straight.getIconVMin());
            tessellator.addVertexWithUV(x + renderOffset, y, zMax, straight.getIconUMax(), straight.getIconVMin());
            tessellator.addVertexWithUV(x + renderOffset, y, zMin, straight.getIconUMax(), straight.getIconVMax());
            tessellator.addVertexWithUV(x + renderOffset, y + 1.0f, zMin, straight.getIconUMin(), straight.getIconVMax());
            tessellator.addVertexWithUV(x + renderOffset, y, zMin, straight.getIconUMax(), straight.getIconVMax());
            tessellator.addVertexWithUV(x + renderOffset, y, zMax, straight.getIconUMax(), straight.getIconVMin());
            tessellator.addVertexWithUV(x + renderOffset, y + 1.0f, zMax, straight.getIconUMin(), straight.getIconVMin());
        }

        return true;
    }

    /**
     * Returns false whatever the block's state.
     */
    @Override
    public boolean shouldItemRender3d() {
        return false;
    }
}
