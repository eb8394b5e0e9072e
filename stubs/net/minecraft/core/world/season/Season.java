// Stand-in for the host game: a season, named through the language file.
package net.minecraft.core.world.season;

import net.minecraft.core.lang.I18n;

public class Season {
	public final String id;

	public Season(String id) {
		this.id = id;
	}

	public String getTranslatedName() {
		return I18n.getInstance().translateKey("season." + this.id + ".name");
	}
}
