// Stand-in for the host game: AES-GCM encoding of chat text; the client's key is sent at login.
package net.minecraft.core.util.helper;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class AES {
	private static final SecureRandom RANDOM = new SecureRandom();
	public static final KeyChain clientKeyChain = new KeyChain(newKey());

	private AES() {
	}

	private static SecretKey newKey() {
		try {
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(128);
			return generator.generateKey();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static class KeyChain {
		public final SecretKey key;

		public KeyChain(SecretKey key) {
			this.key = key;
		}

		/** A fresh 12-byte nonce followed by the cipher text. */
		public byte[] encrypt(String text) {
			byte[] iv = new byte[12];
			RANDOM.nextBytes(iv);
			try {
				Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
				cipher.init(Cipher.ENCRYPT_MODE, this.key, new GCMParameterSpec(128, iv));
				byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
				return ByteBuffer.allocate(iv.length + body.length).put(iv).put(body).array();
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		}

		public String decrypt(byte[] data) {
			try {
				Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
				cipher.init(Cipher.DECRYPT_MODE, this.key, new GCMParameterSpec(128, data, 0, 12));
				return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
