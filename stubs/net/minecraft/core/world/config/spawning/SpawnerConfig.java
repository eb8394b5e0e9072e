// Stand-in for the host game: which mobs a world may spawn; categories and single mobs can be turned off.
package net.minecraft.core.world.config.spawning;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.util.collection.NamespaceID;

public class SpawnerConfig {
	public boolean allowHostile = true;
	public boolean allowPassive = true;
	private final Set<NamespaceID> blockedMobs = new HashSet<>();

	public void setHostileSpawning(boolean flag) {
		this.allowHostile = flag;
	}

	public void setPassiveSpawning(boolean flag) {
		this.allowPassive = flag;
	}

	public void setMobSpawn(NamespaceID id, boolean flag) {
		if (flag) {
			this.blockedMobs.remove(id);
		} else {
			this.blockedMobs.add(id);
		}
	}

	public boolean canMobSpawn(NamespaceID id) {
		return !this.blockedMobs.contains(id);
	}
}
