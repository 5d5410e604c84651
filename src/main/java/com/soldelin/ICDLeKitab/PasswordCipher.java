/*
 * Turns a Base64 text into a UTF-8 string with PBEWithMD5AndDES, using a key derived from a fixed
 * class passphrase and salt. Each call rebuilds the key factory, key and cipher, so no state is
 * kept between calls.
 */
package com.soldelin.ICDLeKitab;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PasswordCipher {

	/**
	 * Passphrase given to PBEKeySpec; it, the salt and the iteration count must match whatever
	 * produced the ciphertext, or doFinal fails.
	 */
	private final static char[] passwordChars = "PLACEHOLDER_PASSPHRASE"
			.toCharArray();

	/**
	 * Eight bytes, the salt length PBEWithMD5AndDES needs.
	 */
	private final static byte[] salt = { (byte) 0x00, (byte) 0x00, (byte) 0x00,
			(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, };

	public static String decrypt(String cipherString)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		final SecretKeyFactory keyFactory = SecretKeyFactory
				.getInstance("PBEWithMD5AndDES");

		final SecretKey key = keyFactory.generateSecret(new PBEKeySpec(
				passwordChars));

		final Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");

		// 20 is the key-derivation iteration count; changing it or the salt yields a different
		// key.
		pbeCipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(salt, 20));

		// Decode the base64 string
		final byte[] ciphertext = decodeBase64(cipherString);

		// A wrong key or corrupted input surfaces as BadPaddingException or
		// IllegalBlockSizeException, which the method passes to its caller.
		final String cleartext = new String(pbeCipher.doFinal(ciphertext),
				"UTF-8");
		return cleartext;
	}

	private static byte[] decodeBase64(final String cipherString) {
		// The NO_PADDING flag only matters when encoding; decoding accepts input with or without
		// trailing '=' characters.
		return Base64.decode(cipherString, Base64.NO_PADDING);
	}
}
