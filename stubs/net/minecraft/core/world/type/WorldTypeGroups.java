// Stand-in for the host game: the world type groups offered on world creation, each naming a world type per dimension.
package net.minecraft.core.world.type;

import java.util.List;
import java.util.Map;

import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.biome.Biome;

public final class WorldTypeGroups {
	public static final Group DEFAULT = new Group("worldtype.group.default", Map.of(Dimension.OVERWORLD,
		overworld(WorldTypes.OVERWORLD_DEFAULT, new Biome("plains", 0.8, 0.4), new Biome("forest", 0.7, 0.8), new Biome("desert", 2.0, 0.0), new Biome("taiga", 0.25, 0.8))));
	public static final Group RETRO = new Group("worldtype.group.retro", Map.of(Dimension.OVERWORLD, WorldTypes.OVERWORLD_B173));
	public static final Group HELL = new Group("worldtype.group.hell", Map.of(Dimension.OVERWORLD, WorldTypes.OVERWORLD_HELL));
	public static final List<Group> GROUPS = List.of(DEFAULT, RETRO, HELL);

	private WorldTypeGroups() {
	}

	private static WorldType overworld(WorldType type, Biome... biomes) {
		type.biomes = biomes;
		return type;
	}

	public static class Group {
		public final String languageKey;
		private final Map<Dimension, WorldType> types;

		public Group(String languageKey, Map<Dimension, WorldType> types) {
			this.languageKey = languageKey;
			this.types = types;
		}

		public WorldType get(Dimension dimension) {
			return this.types.get(dimension);
		}
	}
}
