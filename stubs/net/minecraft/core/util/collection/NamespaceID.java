// Stand-in for the host game: pooled "namespace:value" identifier.
package net.minecraft.core.util.collection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.util.HardIllegalArgumentException;

public record NamespaceID(String namespace, String value) {
	private static final Map<String, NamespaceID> POOL = new ConcurrentHashMap<>();

	public static NamespaceID fromPool(String key) throws HardIllegalArgumentException {
		NamespaceID id = POOL.get(key);
		if (id != null) return id;
		int colon = key.indexOf(':');
		if (colon <= 0 || colon == key.length() - 1 || key.indexOf(':', colon + 1) != -1) {
			throw new HardIllegalArgumentException("Invalid namespace id '" + key + "'!");
		}
		id = new NamespaceID(key.substring(0, colon), key.substring(colon + 1));
		POOL.put(key, id);
		return id;
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.value;
	}
}
