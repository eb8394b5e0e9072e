// Stand-in for the host game: one named colour map, per season, blended for the current world.
package net.minecraft.client.render.colorizer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.season.Season;

import org.jetbrains.annotations.Nullable;

public class Colorizer {
	public final String name;
	private final Map<Season, ColorMap> seasonMaps = new HashMap<>();
	private @Nullable ColorMap defaultMap;
	private @Nullable TexturePack texturePack;
	private final ColorMap current = new ColorMap();

	public Colorizer(String name) {
		this.name = name;
	}

	/**
	 * Loads "/assets/minecraft/textures/colormap/&lt;name&gt;.png" and a per-season variant
	 * "&lt;name&gt;_&lt;season id&gt;.png" where a pack has one.
	 */
	public void setup(Minecraft mc, List<Season> seasons) {
		String base = "/assets/minecraft/textures/colormap/" + this.name;
		this.texturePack = Colorizers.findTexturePackWithFile(mc, base + ".png");
		this.defaultMap = this.texturePack == null ? null : Colorizers.loadColorData(this.texturePack, base + ".png");
		this.seasonMaps.clear();
		for (Season season : seasons) {
			String path = base + "_" + season.id + ".png";
			TexturePack pack = Colorizers.findTexturePackWithFile(mc, path);
			if (pack != null) {
				ColorMap map = Colorizers.loadColorData(pack, path);
				if (map != null) this.seasonMaps.put(season, map);
			}
		}
	}

	public @Nullable TexturePack getTexturePack() {
		return this.texturePack;
	}

	/**
	 * Blends season1's map into season2's: factor 0 gives season1, 1 gives season2.
	 */
	public void update(Dimension dimension, Season season1, Season season2, float blendFactor) {
		ColorMap a = this.seasonMaps.getOrDefault(season1, this.defaultMap);
		ColorMap b = this.seasonMaps.getOrDefault(season2, this.defaultMap);
		if (a == null || b == null) return;
		for (int i = 0; i < this.current.buffer.length; i++) {
			this.current.buffer[i] = lerpRGB(a.buffer[i], b.buffer[i], blendFactor);
		}
	}

	private static int lerpRGB(int c1, int c2, float t) {
		int r = (int) ((c1 >> 16 & 0xFF) + ((c2 >> 16 & 0xFF) - (c1 >> 16 & 0xFF)) * t);
		int g = (int) ((c1 >> 8 & 0xFF) + ((c2 >> 8 & 0xFF) - (c1 >> 8 & 0xFF)) * t);
		int b = (int) ((c1 & 0xFF) + ((c2 & 0xFF) - (c1 & 0xFF)) * t);
		return r << 16 | g << 8 | b;
	}

	/**
	 * Colour (0xRRGGBB) at a temperature and humidity, both 0..1; humidity is scaled by
	 * temperature, so the map's lower-left triangle is used.
	 */
	public int getColor(double temperature, double humidity) {
		double t = Math.max(0.0, Math.min(1.0, temperature));
		double h = Math.max(0.0, Math.min(1.0, humidity)) * t;
		int x = (int) ((1.0 - t) * 255.0);
		int y = (int) ((1.0 - h) * 255.0);
		return this.current.buffer[(y << 8) | x] & 0xFFFFFF;
	}
}
