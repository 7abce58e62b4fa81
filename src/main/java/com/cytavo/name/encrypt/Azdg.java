package com.cytavo.name.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a name into a number: the name's UTF-8 bytes go through the AzDG cipher's key step, each
 * XORed with the hex MD5 digest of a fixed key in turn, and the result is folded into a number
 * from 0 to 2^31 - 2. The same name always gives the same number.
 */
public class Azdg {
	/**
	 * The hex digest is 32 ASCII characters, so byte i of the name is XORed with KEY[i % 32].
	 * Longer names wrap around the key.
	 */
	private static final byte[] KEY = md5Hex("com.cytavo.name").getBytes(StandardCharsets.US_ASCII);
	private static final long MODULUS = Integer.MAX_VALUE;

	public long getNumericalByName(String name) {
		byte[] text = name.getBytes(StandardCharsets.UTF_8);
		long num = 0;
		for (int i = 0; i < text.length; ++i) {
			// num stays below MODULUS, so num * 31 is under 2^36 and fits in a long. The & 0xff
			// keeps each XORed byte in 0..255, never negative. An empty name gives 0.
			num = (num * 31 + ((text[i] ^ KEY[i % KEY.length]) & 0xff)) % MODULUS;
		}
		return num;
	}

	private static String md5Hex(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this should not be reached.
			throw new IllegalStateException(e);
		}
	}
}
