// Stand-in for the host game: a plain in-memory world (blocks, entities, time, light, season, weather).
package net.minecraft.core.world;

import net.minecraft.core.enums.LightLayer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.chunk.provider.IChunkProvider;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.season.SeasonManager;
import net.minecraft.core.world.season.SeasonManagerCycle;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.weather.WeatherManager;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.biome.provider.BiomeProvider;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.pos.ChunkPos;

import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.enums.EnumBlockSoundEffectType;
import net.minecraft.core.util.helper.Side;

public class World implements WorldSource {
	public Dimension dimension = Dimension.OVERWORLD;
	public WorldType worldType = new WorldType("overworld", 0.05F);
	public Biome biome = new Biome("plains", 0.5, 0.5);
	public SeasonManager seasonManager = new SeasonManagerCycle(
		new Season[]{Seasons.OVERWORLD_SPRING, Seasons.OVERWORLD_SUMMER, Seasons.OVERWORLD_FALL, Seasons.OVERWORLD_WINTER},
		new int[]{336000, 336000, 336000, 336000});
	public final WeatherManager weatherManager = new WeatherManager();
	public final List<Entity> loadedEntityList = new ArrayList<>();
	public final List<SoundListener> soundListeners = new ArrayList<>();
	public boolean isClientSide = false;
	public int skyDarken = 0;
	public int lightningFlicker = 0;
	public int heightBlocks = 256;
	private long worldTime = 0L;
	private final Map<Long, int[]> blocks = new HashMap<>();
	private final ChunkProviderMemory chunkProvider = new ChunkProviderMemory();

	public interface SoundListener {
		void playSound(@Nullable Entity player, SoundCategory category, double x, double y, double z, String soundPath, float volume, float pitch);
	}

	private static long key(int x, int y, int z) {
		return (x & 0x3FFFFFFL) << 38 | (z & 0x3FFFFFFL) << 12 | (y & 0xFFFL);
	}

	public void setBlock(int x, int y, int z, int id, int data) {
		if (id == 0) {
			this.blocks.remove(key(x, y, z));
		} else {
			this.blocks.put(key(x, y, z), new int[]{id, data});
		}
		for (BlockListener listener : this.blockListeners) listener.blockChanged(x, y, z);
	}

	public int getBlockId(int x, int y, int z) {
		int[] entry = this.blocks.get(key(x, y, z));
		return entry == null ? 0 : entry[0];
	}

	@Override
	public int getBlockData(TilePosc tilePos) {
		int[] entry = this.blocks.get(key(tilePos.x(), tilePos.y(), tilePos.z()));
		return entry == null ? 0 : entry[1];
	}

	@Override
	public boolean isBlockOpaqueCube(TilePosc tilePos) {
		int id = getBlockId(tilePos.x(), tilePos.y(), tilePos.z());
		return id != 0 && !isLiquid(Blocks.blocksList[id]) && Blocks.blocksList[id].getLogic().isCubeShaped();
	}

	private static boolean isLiquid(Block<?> block) {
		return block.getMaterial() == Materials.WATER || block.getMaterial() == Materials.LAVA;
	}

	public int getHeightBlocks() {
		return this.heightBlocks;
	}

	/** One above the highest block of any kind in the column, or 0 for an empty column. */
	public int getHeightValue(int x, int z) {
		// The game's height map passes over blocks that let light through, such as glass; this
		// stub stops at any block.
		for (int y = this.heightBlocks - 1; y >= 0; y--) {
			if (getBlockId(x, y, z) != 0) return y + 1;
		}
		return 0;
	}

	/** One above the highest non-liquid block in the column, or 0 for an empty column. */
	public int findTopSolidBlock(int x, int z) {
		for (int y = this.heightBlocks - 1; y >= 0; y--) {
			int id = getBlockId(x, y, z);
			if (id != 0 && !isLiquid(Blocks.blocksList[id])) return y + 1;
		}
		return 0;
	}

	public Biome getBlockBiome(int x, int y, int z) {
		return this.biome;
	}

	public double getBlockTemperature(TilePosc tilePos) {
		return getBlockBiome(tilePos.x(), tilePos.y(), tilePos.z()).temperature;
	}

	public double getBlockHumidity(TilePosc tilePos) {
		return getBlockBiome(tilePos.x(), tilePos.y(), tilePos.z()).humidity;
	}

	/** Sky light only: full under open sky, none below the column's top block, less the sky darkening. */
	public float getLightBrightness(TilePosc tilePos) {
		// This stub gives sky light alone, unlike the game, whose brightness also counts light
		// from blocks such as torches.
		int skyLight = tilePos.y() >= getHeightValue(tilePos.x(), tilePos.z()) ? 15 : 0;
		return this.worldType.getBrightnessRamp()[Math.max(0, skyLight - this.skyDarken)];
	}

	public float getAmbientBrightness(float partialTicks) {
		float dayFraction = ((this.worldTime % SeasonManagerCycle.DAY_LENGTH_TICKS) + partialTicks) / SeasonManagerCycle.DAY_LENGTH_TICKS;
		float brightness = MathHelper.clamp(MathHelper.cos(dayFraction * (float) Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
		brightness *= 1.0F - this.weatherManager.getWeatherIntensity() * this.weatherManager.getWeatherPower() * 0.3F;
		return brightness * 0.8F + 0.2F;
	}

	public long getWorldTime() {
		return this.worldTime;
	}

	public void setWorldTimeUpdateTicks(long worldTime) {
		this.worldTime = worldTime;
	}

	public void updateSeasonAndLight() {
		this.seasonManager.update(this.worldTime);
		float ambient = (getAmbientBrightness(1.0F) - 0.2F) / 0.8F;
		this.skyDarken = (int) ((1.0F - ambient) * 11.0F);
	}

	public SeasonManager getSeasonManager() {
		return this.seasonManager;
	}

	public WorldType getWorldType() {
		return this.worldType;
	}

	public @Nullable Weather getCurrentWeather() {
		return this.weatherManager.getCurrentWeather();
	}

	public IChunkProvider getChunkProvider() {
		return this.chunkProvider;
	}

	public List<Entity> getEntitiesWithinAABBExcludingEntity(@Nullable Entity excluded, AABBdc box) {
		List<Entity> found = new ArrayList<>();
		for (Entity entity : this.loadedEntityList) {
			if (entity != excluded && box.intersectsAABB(entity.bb)) found.add(entity);
		}
		return found;
	}

	public void playSoundEffect(@Nullable Entity player, SoundCategory category, double x, double y, double z, String soundPath, float volume, float pitch) {
		for (SoundListener listener : this.soundListeners) {
			listener.playSound(player, category, x, y, z, soundPath, volume, pitch);
		}
	}

	private static class ChunkProviderMemory implements IChunkProvider {
		private int currentChunkX;
		private int currentChunkZ;

		@Override
		public void setCurrentChunkOver(int chunkX, int chunkZ) {
			this.currentChunkX = chunkX;
			this.currentChunkZ = chunkZ;
		}

		@Override
		public void setCurrentChunkOver(ChunkPos pos) {
			setCurrentChunkOver(pos.x, pos.z);
		}
	}

	private final Map<Long, TileEntity> tileEntities = new HashMap<>();

	public Block<?> getBlockType(TilePosc tilePos) {
		return Blocks.blocksList[getBlockId(tilePos.x(), tilePos.y(), tilePos.z())];
	}

	/** The block's logic if it is of the given class, else null. */
	public <T> @Nullable T getBlockLogic(TilePosc tilePos, Class<T> logicClass) {
		Object logic = getBlockType(tilePos).getLogic();
		return logicClass.isInstance(logic) ? logicClass.cast(logic) : null;
	}

	/** Sets the block with data 0; true if the block type changed. */
	public boolean setBlockTypeNotify(TilePosc tilePos, Block<?> block) {
		if (getBlockId(tilePos.x(), tilePos.y(), tilePos.z()) == block.id) return false;
		setBlockWithNotify(tilePos.x(), tilePos.y(), tilePos.z(), block.id);
		return true;
	}

	/** Event 2001 is a block broken; its data is the block id, whose break sound plays. */
	public void playBlockEvent(TilePosc tilePos, int event, int data) {
		if (event == 2001 && Blocks.blocksList[data] != null) {
			playBlockSoundEffect(null, tilePos.x() + 0.5, tilePos.y() + 0.5, tilePos.z() + 0.5, Blocks.blocksList[data], EnumBlockSoundEffectType.MINE);
		}
	}

	public void playBlockSoundEffect(@Nullable Entity player, double x, double y, double z, Block<?> block, EnumBlockSoundEffectType type) {
		playSoundEffect(player, SoundCategory.WORLD_SOUNDS, x, y, z, type.name().toLowerCase() + "." + block.getMaterial().name, 1.0F, 1.0F);
	}

	public void onBlockHit(Entity player, TilePosc tilePos, Side side) {
	}

	public @Nullable TileEntity getTileEntity(TilePosc tilePos) {
		return this.tileEntities.get(key(tilePos.x(), tilePos.y(), tilePos.z()));
	}

	public void setTileEntity(TilePosc tilePos, @Nullable TileEntity tileEntity) {
		if (tileEntity == null) {
			this.tileEntities.remove(key(tilePos.x(), tilePos.y(), tilePos.z()));
		} else {
			this.tileEntities.put(key(tilePos.x(), tilePos.y(), tilePos.z()), tileEntity);
		}
	}

	public boolean scheduledUpdatesAreImmediate = false;
	public final List<ItemStack> droppedItems = new ArrayList<>();

	public World() {
	}

	public boolean isAirBlock(int x, int y, int z) {
		return getBlockId(x, y, z) == 0;
	}

	public Material getBlockMaterial(int x, int y, int z) {
		return Blocks.blocksList[getBlockId(x, y, z)].getMaterial();
	}

	public void setBlockWithNotify(int x, int y, int z, int id) {
		setBlock(x, y, z, id, 0);
		Block<?> changed = Blocks.blocksList[id];
		for (Direction dir : Direction.values()) {
			TilePos neighbor = new TilePos(x + dir.getOffsetX(), y + dir.getOffsetY(), z + dir.getOffsetZ());
			Block<?> block = getBlockType(neighbor);
			if (block != null) block.getLogic().onNeighborChanged(this, neighbor, changed);
		}
	}

	/** Items dropped into the world are kept in {@link #droppedItems}. */
	public void dropItem(TilePosc tilePos, ItemStack stack) {
		// The stack is only added to the list, unlike the game, which spawns an item entity at the
		// position.
		this.droppedItems.add(stack);
	}

	private long randomSeed;
	private BiomeProvider biomeProvider = (x, y, z) -> this.biome;
	private @Nullable ChunkGenerator chunkGenerator;
	private final Map<ChunkPos, Chunk> chunks = new HashMap<>();

	/**
	 * An in-memory world of the given type and seed: the type makes its biome provider (whose biome at the origin
	 * becomes the world's biome) and its chunk generator. Chunks are made by {@link #getChunk} on first use.
	 */
	public World(WorldType worldType, long seed) {
		this.worldType = worldType;
		this.randomSeed = seed;
		this.biomeProvider = worldType.createBiomeProvider(this);
		this.biome = this.biomeProvider.getBiome(0, 0, 0);
		this.chunkGenerator = worldType.createChunkGenerator(this);
	}

	public long getRandomSeed() {
		return this.randomSeed;
	}

	public BiomeProvider getBiomeProvider() {
		return this.biomeProvider;
	}

	public @Nullable ChunkGenerator getChunkGenerator() {
		return this.chunkGenerator;
	}

	/** The chunk, generated on first use; a chunk is decorated once its +x, +z and +x+z neighbours exist. */
	public Chunk getChunk(int chunkX, int chunkZ) {
		ChunkPos pos = new ChunkPos(chunkX, chunkZ);
		Chunk chunk = this.chunks.get(pos);
		if (chunk == null) {
			chunk = this.chunkGenerator == null ? new Chunk(this, pos) : this.chunkGenerator.generate(pos);
			this.chunks.put(pos, chunk);
			for (int dx = -1; dx <= 0; dx++) {
				for (int dz = -1; dz <= 0; dz++) decorateWhenReady(new ChunkPos(chunkX + dx, chunkZ + dz));
			}
		}
		return chunk;
	}

	private void decorateWhenReady(ChunkPos pos) {
		Chunk chunk = this.chunks.get(pos);
		if (chunk == null || chunk.isTerrainPopulated || this.chunkGenerator == null) return;
		if (this.chunks.containsKey(new ChunkPos(pos.x + 1, pos.z)) && this.chunks.containsKey(new ChunkPos(pos.x, pos.z + 1))
			&& this.chunks.containsKey(new ChunkPos(pos.x + 1, pos.z + 1))) {
			chunk.isTerrainPopulated = true;
			this.chunkGenerator.decorate(chunk);
		}
	}

	@Override
	public boolean isBlockNormalCube(TilePosc tilePos) {
		Block<?> block = getBlockType(tilePos);
		return block != null && block.id != 0 && !isLiquid(block) && block.getLogic().isCubeShaped();
	}

	/** Sky light is full where no solid cube stands above, else none; the stand-in world has no block light sources. */
	@Override
	public int getSavedLightValue(LightLayer layer, TilePosc tilePos) {
		if (layer == LightLayer.Block) return 0;
		TilePos above = new TilePos(tilePos.x(), tilePos.y(), tilePos.z());
		// In the game, sky light is stored for each block and spreads sideways, dimming as it
		// goes, so a spot under an overhang can still be lit; this stub only looks straight up, so
		// such a spot gets 0.
		while (above.y < this.heightBlocks - 1) {
			if (isBlockNormalCube(above.set(above.x, above.y + 1, above.z))) return 0;
		}
		return 15;
	}

	/** A sound from the entity's position. */
	public void playSoundAtEntity(@Nullable Entity player, Entity entity, String soundPath, float volume, float pitch) {
		this.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, entity.x, entity.y, entity.z, soundPath, volume, pitch);
	}

	/** One world tick: the clock advances and the season and sky darkening follow it. */
	public void tick() {
		// Only the clock, the season and the sky darkening move here, unlike the game, whose world
		// tick also runs scheduled and random block updates.
		this.worldTime++;
		updateSeasonAndLight();
	}

	public interface BlockListener {
		void blockChanged(int x, int y, int z);
	}

	/** Told of every block set, e.g. so the renderer rebuilds the chunk's mesh. */
	public final List<BlockListener> blockListeners = new ArrayList<>();

	public boolean isChunkLoaded(int chunkX, int chunkZ) {
		return this.chunks.containsKey(new ChunkPos(chunkX, chunkZ));
	}

	public boolean isBlockLoaded(int x, int y, int z) {
		return this.chunks.containsKey(new ChunkPos(x >> 4, z >> 4));
	}
}
