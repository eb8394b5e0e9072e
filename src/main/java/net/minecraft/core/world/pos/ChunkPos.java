/*
 * A mutable pair of chunk coordinates that converts tile and entity positions to chunk units and
 * offers vector-style arithmetic. Each add or sub overload that takes a dest writes the result
 * into dest and returns it. The overloads without dest pass this as dest, so they change this
 * position in place. Because x and z are public and hashCode depends on them, a ChunkPos used as a
 * hash key must not be changed while it is stored.
 */
package net.minecraft.core.world.pos;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2ic;

public final class ChunkPos implements Externalizable, Cloneable, ChunkPosc {
    public int x, z;

    public ChunkPos() {
        this.x = 0;
        this.z = 0;
    }

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    /**
     * The arithmetic shift floors toward negative infinity, so tile x -1 gives chunk -1 and tile
     * 15 gives chunk 0, matching the floorDiv used in set(TilePosc).
     */
    public ChunkPos(@NotNull TilePosc tilePos) {
        this(tilePos.x() >> 4, tilePos.z() >> 4);
    }

    public ChunkPos(@NotNull ChunkPosc chunkPos) {
        this(chunkPos.x(), chunkPos.z());
    }

    /**
     * Entity coordinates are doubles, so they are divided by 16 and floored: x = -0.5 gives
     * -0.03125, which floors to chunk -1.
     */
    public ChunkPos(@NotNull Entity entity) {
        this(
                MathHelper.floor(entity.x / 16.0), MathHelper.floor(entity.z / 16.0)
        );
    }

    @Override
    public int x() {
        return x;
    }

    @Override
    public int z() {
        return z;
    }

    // ADDITION

    @Override
    public @NotNull ChunkPos add(int x, int z, @NotNull ChunkPos dest) {
        // The sums are computed before set is called, so dest may be this or another ChunkPos.
        return dest.set(this.x + x, this.z + z);
    }

    @Override
    public @NotNull ChunkPos add(@NotNull Vector2ic v, @NotNull ChunkPos dest) {
        return add(v.x(), v.y(), dest);
    }

    @Override
    public @NotNull ChunkPos add(@NotNull Direction dir, @NotNull ChunkPos dest) {
        return add(dir.getOffsetX(), dir.getOffsetZ(), dest);
    }

    public @NotNull ChunkPos add(int x, int z) {
        return add(x, z, this);
    }

    public @NotNull ChunkPos add(@NotNull Vector2ic v) {
        return add(v, this);
    }

    public @NotNull ChunkPos add(@NotNull Direction dir) {
        return add(dir, this);
    }

    // SUBTRACTION

    @Override
    public @NotNull ChunkPos sub(int x, int z, @NotNull ChunkPos dest) {
        return dest.set(this.x - x, this.z - z);
    }

    @Override
    public @NotNull ChunkPos sub(@NotNull Vector2ic v, @NotNull ChunkPos dest) {
        return sub(v.x(), v.y(), dest);
    }

    @Override
    public @NotNull ChunkPos sub(@NotNull Direction dir, @NotNull ChunkPos dest) {
        return sub(dir.getOffsetX(), dir.getOffsetZ(), dest);
    }

    public @NotNull ChunkPos sub(int x, int z) {
        return sub(x, z, this);
    }

    public @NotNull ChunkPos sub(@NotNull Vector2ic v) {
        return sub(v, this);
    }

    public @NotNull ChunkPos sub(@NotNull Direction dir) {
        return sub(dir, this);
    }


    @Override
    public double distance(@NotNull ChunkPosc pos) {
        int dx = x - pos.x();
        int dz = z - pos.z();
        return org.joml.Math.sqrt(dx * dx + dz * dz);
    }

    @Override
    public double distanceSquared(@NotNull ChunkPosc pos) {
        int dx = x - pos.x();
        int dz = z - pos.z();
        return dx * dx + dz * dz;
    }

    @Override
    public boolean inBounds(@NotNull WorldSource source) {
        // The limits are fixed tile coordinates of ±32000000 converted to chunks, so any chunk
        // from -2000000 to 2000000 inclusive on both axes is in bounds.
        return x >= Math.floorDiv(-32000000, 16) && z >= Math.floorDiv(-32000000, 16) &&
                x <= Math.floorDiv(32000000, 16) && z <= Math.floorDiv(32000000, 16);
    }

    @Override
    public boolean equals(int x, int z) {
        return this.x == x && this.z == z;
    }

    public @NotNull ChunkPos set(int x, int z) {
        this.x = x;
        this.z = z;
        return this;
    }

    public @NotNull ChunkPos set(@NotNull TilePosc pos) {
        return set(Math.floorDiv(pos.x(), 16), Math.floorDiv(pos.z(), 16));
    }

    @Override
    public boolean equals(Object obj) {
        // Only another ChunkPos can compare equal; a different ChunkPosc implementation with the
        // same coordinates returns false, while equals(int, int) compares raw values.
        if (obj instanceof ChunkPos other) {
            return x == other.x && z == other.z;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return MathHelper.cantor(x, z);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(x);
        out.writeInt(z);
    }

    /**
     * Java evaluates arguments left to right, so the first int read becomes x and the second
     * becomes z, matching the order writeExternal wrote them.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        set(in.readInt(), in.readInt());
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies both int fields, giving a separate position that can be changed
        // without affecting this one.
        return super.clone();
    }
}
