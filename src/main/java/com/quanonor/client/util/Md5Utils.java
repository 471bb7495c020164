/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters.
 */
package com.quanonor.client.util;

import java.security.MessageDigest;

/**
 * MD5摘要工具
 */
public class Md5Utils {
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String md5(String src) {
		String md5Hex = null;
		// Any failure, including a null src, is printed and yields null.
		try {
			MessageDigest md5 = MessageDigest.getInstance("md5");
			byte[] md5Bytes = md5.digest(src.getBytes("UTF-8"));
			md5Hex = new String(encodeHex(md5Bytes, HEX_DIGITS));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return md5Hex;
	}

	private static char[] encodeHex(byte[] bbytes, char[] chars) {
		int length = bbytes.length;
		char[] cchars = new char[length << 1];
		for (int i = 0, j = 0; i < length; i++) {
			// Each byte gives two characters, high nibble first; byte 0xA5 gives 'a' then '5', and
			// the masking drops sign extension.
			cchars[j++] = chars[(bbytes[i] & 0xf0) >>> 4];
			cchars[j++] = chars[bbytes[i] & 0x0f];
		}

		return cchars;
	}

}
