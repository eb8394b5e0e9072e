// Stand-in for the host game: opens a file or folder in the system file browser.
package net.minecraft.client.util.helper;

import java.awt.Desktop;
import java.io.File;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public final class FileOpener {
	private static final Logger LOGGER = LogUtils.getLogger();

	private FileOpener() {
	}

	public static void open(File file) {
		lastOpened = file;
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
				Desktop.getDesktop().open(file);
			} else {
				LOGGER.info("No file browser to open {}", file);
			}
		} catch (Exception e) {
			LOGGER.error("Could not open {}", file, e);
		}
	}

	/** The file or folder most recently asked for. */
	public static File lastOpened;
}
