// Stand-in for the host game: translation table loaded from /lang/en_US.lang (key=value lines).
package net.minecraft.core.lang;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
	public static final String LANG_FILE = "/lang/en_US.lang";
	private static I18n instance;
	private final Map<String, String> entries = new HashMap<>();

	private I18n(String path) {
		try (InputStream stream = I18n.class.getResourceAsStream(path)) {
			if (stream == null) return;
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.isEmpty() || line.startsWith("#")) continue;
				int equals = line.indexOf('=');
				if (equals > 0) {
					this.entries.put(line.substring(0, equals).trim(), line.substring(equals + 1));
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Failed to read " + path, e);
		}
	}

	public static I18n getInstance() {
		if (instance == null) {
			instance = new I18n(LANG_FILE);
		}
		return instance;
	}

	public String translateKey(String key) {
		return this.entries.getOrDefault(key, key);
	}

	public String translateKeyAndFormat(String key, Object... args) {
		return String.format(translateKey(key), args);
	}
}
