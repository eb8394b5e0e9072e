// Stand-in for the host game: an asset pack, read from a zip file or a folder.
package net.minecraft.client.render.texturepack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TexturePack {
	public final @NotNull String fileName;
	private final @Nullable File file;

	/**
	 * @param file The pack's zip file or folder, or null for the built-in pack on the classpath.
	 */
	public TexturePack(@NotNull String fileName, @Nullable File file) {
		this.fileName = fileName;
		this.file = file;
	}

	private static String entryName(String path) {
		return path.startsWith("/") ? path.substring(1) : path;
	}

	public boolean hasFile(@NotNull String path) {
		if (this.file == null) return TexturePack.class.getResource(path) != null;
		if (this.file.isDirectory()) return new File(this.file, entryName(path)).isFile();
		try (ZipFile zip = new ZipFile(this.file)) {
			return zip.getEntry(entryName(path)) != null;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The file's bytes, or null when the pack does not have it.
	 */
	public @Nullable InputStream getResourceAsStream(@NotNull String path) {
		if (this.file == null) return TexturePack.class.getResourceAsStream(path);
		try {
			if (this.file.isDirectory()) {
				File f = new File(this.file, entryName(path));
				return f.isFile() ? new FileInputStream(f) : null;
			}
			ZipFile zip = new ZipFile(this.file);
			ZipEntry entry = zip.getEntry(entryName(path));
			if (entry == null) {
				zip.close();
				return null;
			}
			// Closing the returned stream closes the zip file too.
			return new FilterInputStream(zip.getInputStream(entry)) {
				@Override
				public void close() throws IOException {
					super.close();
					zip.close();
				}
			};
		} catch (IOException e) {
			return null;
		}
	}
}
