// Stand-in for the host game: opens a web address in the system browser.
package net.minecraft.client.util.helper;

import java.awt.Desktop;
import java.net.URI;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public final class UrlHelper {
	private static final Logger LOGGER = LogUtils.getLogger();

	private UrlHelper() {
	}

	public static void openURL(String url) {
		lastUrl = url;
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
			} else {
				LOGGER.info("No browser to open {}", url);
			}
		} catch (Exception e) {
			LOGGER.error("Could not open {}", url, e);
		}
	}

	/** The address most recently asked for. */
	public static String lastUrl;
}
