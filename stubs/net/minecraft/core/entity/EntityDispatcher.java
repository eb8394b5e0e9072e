// Stand-in for the host game: the entity registry, one entry per entity class with its id and name key.
package net.minecraft.core.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.entity.animal.MobPig;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.entity.monster.MobCreeper;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.Nullable;
import net.minecraft.core.world.World;

public class EntityDispatcher {
	private static final EntityDispatcher INSTANCE = new EntityDispatcher();
	public final List<EntityDispatcherEntry<?>> entries = new ArrayList<>();

	/**
	 * Only pig, wolf and creeper are registered here; the game registers every entity, so
	 * entryForClass gives null here for any other class, such as EntityItem or EntityPainting.
	 */
	private EntityDispatcher() {
		this.entries.add(new EntityDispatcherEntry<>(MobPig.class, new NamespaceID("core", "pig"), "entity.pig.name"));
		this.entries.add(new EntityDispatcherEntry<>(MobWolf.class, new NamespaceID("core", "wolf"), "entity.wolf.name"));
		this.entries.add(new EntityDispatcherEntry<>(MobCreeper.class, new NamespaceID("core", "creeper"), "entity.creeper.name"));
	}

	public static EntityDispatcher getInstance() {
		return INSTANCE;
	}

	public static class EntityDispatcherEntry<T extends Entity> {
		public final Class<T> entityClass;
		public final NamespaceID namespaceID;
		public final @Nullable String nameKey;

		public EntityDispatcherEntry(Class<T> entityClass, NamespaceID namespaceID, @Nullable String nameKey) {
			this.entityClass = entityClass;
			this.namespaceID = namespaceID;
			this.nameKey = nameKey;
		}
	}

	/** A new entity of the class, made with its world constructor. */
	public <T extends Entity> T createEntityInWorld(Class<T> entityClass, World world) throws ReflectiveOperationException {
		return entityClass.getConstructor(World.class).newInstance(world);
	}

	public @Nullable EntityDispatcherEntry<?> entryForClass(Class<? extends Entity> entityClass) {
		for (EntityDispatcherEntry<?> entry : this.entries) {
			if (entry.entityClass == entityClass) return entry;
		}
		return null;
	}
}
