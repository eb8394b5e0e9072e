// Stand-in for the host game: sound output; plays nothing, it logs and records requests.
package net.minecraft.client.sound;

import java.util.ArrayList;
import java.util.List;

import com.mojang.logging.LogUtils;

import net.minecraft.core.sound.SoundCategory;

import org.slf4j.Logger;

public class SoundEngine {
	private static final Logger LOGGER = LogUtils.getLogger();
	public final List<String> playedSounds = new ArrayList<>();
	public boolean titleMusicPlaying;

	public void playSound(String name, SoundCategory category, float volume, float pitch) {
		this.playedSounds.add(name);
		LOGGER.debug("Sound {} ({}) volume {} pitch {}", name, category, volume, pitch);
	}

	/**
	 * Starts the title music once; further calls while it plays do nothing.
	 */
	public void playTitleScreenMusic() {
		if (!this.titleMusicPlaying) {
			this.titleMusicPlaying = true;
			LOGGER.debug("Title screen music started");
		}
	}

	public int ticks = 0;

	public void tick() {
		this.ticks++;
	}
}
