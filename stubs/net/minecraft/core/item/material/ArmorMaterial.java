// Stand-in for the host game: an armour material named by its identifier.
package net.minecraft.core.item.material;

import net.minecraft.core.util.collection.NamespaceID;

public class ArmorMaterial {
	public final NamespaceID identifier;

	public ArmorMaterial(NamespaceID identifier) {
		this.identifier = identifier;
	}
}
