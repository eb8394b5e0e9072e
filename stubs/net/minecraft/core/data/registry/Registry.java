// Stand-in for the host game: a registry numbering its entries in registration order.
package net.minecraft.core.data.registry;

import java.util.ArrayList;
import java.util.List;

public class Registry<T> {
	private final List<T> items = new ArrayList<>();

	public Registry<T> register(T item) {
		this.items.add(item);
		return this;
	}

	public int getNumericIdOfItem(T item) {
		return this.items.indexOf(item);
	}

	public T getItem(int id) {
		return this.items.get(id);
	}
}
