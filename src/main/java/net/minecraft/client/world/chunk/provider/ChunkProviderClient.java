/*
 * Keeps the client's chunks in a hash map keyed by position, with a one-entry cache of the last
 * chunk found so that repeated lookups skip the map. prepareChunk creates and registers a chunk,
 * provideChunk and isChunkLoaded read it, and dropChunk unloads and removes it. Positions with
 * nothing stored resolve to one shared empty chunk.
 */
package net.minecraft.client.world.chunk.provider;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import net.minecraft.core.world.ProgressListener;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.chunk.EmptyChunk;
import net.minecraft.core.world.chunk.provider.IChunkProvider;
import net.minecraft.core.world.pos.ChunkPos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChunkProviderClient implements IChunkProvider {
   @NotNull
   protected static final ChunkPos MIN_POS = new ChunkPos(Integer.MIN_VALUE, Integer.MIN_VALUE);
   @NotNull
   private final Chunk blankChunk;
   @NotNull
   private final Map<ChunkPos, Chunk> chunkMapping = new Object2ObjectOpenHashMap<>();
   @NotNull
   private final World world;
   @NotNull
   protected Chunk lastQueriedChunk;
   @NotNull
   protected ChunkPos lastQueriedChunkPos = MIN_POS;

   public ChunkProviderClient(@NotNull World world) {
      this.blankChunk = new EmptyChunk(world, new ChunkPos(0, 0));
      this.lastQueriedChunk = this.blankChunk;
      this.world = world;
   }

   public boolean isChunkLoaded(@NotNull ChunkPos pos) {
      if (pos.equals(this.lastQueriedChunkPos)) {
         return true;
      } else if (this.chunkMapping.containsKey(pos)) {
         this.lastQueriedChunkPos = new ChunkPos(pos);
         this.lastQueriedChunk = this.chunkMapping.get(pos);
         return true;
      } else {
         return false;
      }
   }

   public void regenerateChunk(@NotNull ChunkPos pos) {
   }

   public void dropChunk(@NotNull ChunkPos pos) {
      // For an unknown position this yields the blank chunk, which counts as empty and is not
      // unloaded.
      Chunk chunk = this.provideChunk(pos, true);
      if (!chunk.isChunkEmpty()) {
         chunk.onUnload();
      }
      this.chunkMapping.remove(pos);
      this.lastQueriedChunkPos = MIN_POS;
      this.lastQueriedChunk = this.blankChunk;
   }

   public @NotNull Chunk prepareChunk(@NotNull ChunkPos pos, boolean isHintedAutoGen) {
      // A repeat call for an already stored position returns the existing chunk instead of
      // replacing it.
      if (this.chunkMapping.containsKey(pos)) {
         return this.chunkMapping.get(pos);
      }

      Chunk chunk = new Chunk(this.world, new ChunkPos(pos));
      this.chunkMapping.put(chunk.pos, chunk);
      chunk.isLoaded = true;
      return chunk;
   }

   public @NotNull Chunk provideChunk(@NotNull ChunkPos pos, boolean isHintedAutoGen) {
      if (pos.equals(this.lastQueriedChunkPos)) {
         return this.lastQueriedChunk;
      }
      Chunk chunk = this.chunkMapping.get(pos);
      if (chunk != null) {
         this.lastQueriedChunkPos = new ChunkPos(pos);
         this.lastQueriedChunk = chunk;
         return chunk;
      }
      return this.blankChunk;
   }

   public boolean saveChunks(boolean saveImmediately, @Nullable ProgressListener progressListener) {
      return true;
   }

   public boolean tick() {
      return false;
   }

   public void unloadAllChunks() {
   }

   public boolean canSave() {
      return false;
   }

   public void populate(@NotNull ChunkPos pos) {
   }

   public @NotNull String getInfoString() {
      // Reports how many chunks the map holds.
      return "MultiplayerChunkCache: " + this.chunkMapping.size();
   }

   public void setCurrentChunkOver(@NotNull ChunkPos pos) {
   }
}
