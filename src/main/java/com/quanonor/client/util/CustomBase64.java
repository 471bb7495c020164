package com.quanonor.client.util;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Base64编码, with an alphabet of its own: the 64 standard symbols in an order shuffled by the
 * seed (java.util.Random), so only a codec made with the same seed reads the text back. Padding
 * is '='. Decoding skips characters outside the alphabet and stops at the first '='.
 */
public class CustomBase64 {
	private static final String STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	private static final char PAD = '=';

	private final char[] alphabet = new char[64];
	/**
	 * Indexed by character code. All symbols are ASCII, and -1 marks a character outside the
	 * alphabet.
	 */
	private final int[] values = new int[128];

	public CustomBase64(long seed) {
		List<Character> symbols = new ArrayList<Character>();
		for (char c : STANDARD.toCharArray()) {
			symbols.add(c);
		}
		// The same seed always gives the same order, so encoder and decoder agree.
		Collections.shuffle(symbols, new Random(seed));
		Arrays.fill(values, -1);
		for (int i = 0; i < 64; i++) {
			alphabet[i] = symbols.get(i);
			values[alphabet[i]] = i;
		}
	}

	public String encode(byte[] data) {
		// Four characters per started group of three bytes: 4 bytes give 8.
		StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
		for (int i = 0; i < data.length; i += 3) {
			int b0 = data[i] & 0xff;
			int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
			int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
			int bits = (b0 << 16) | (b1 << 8) | b2;
			sb.append(alphabet[(bits >> 18) & 0x3f]);
			sb.append(alphabet[(bits >> 12) & 0x3f]);
			// One leftover byte gives two symbols and "==". Two leftover bytes give three symbols
			// and "=".
			sb.append(i + 1 < data.length ? alphabet[(bits >> 6) & 0x3f] : PAD);
			sb.append(i + 2 < data.length ? alphabet[bits & 0x3f] : PAD);
		}
		return sb.toString();
	}

	public byte[] decode(String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() * 3 / 4);
		int buffer = 0;
		int bitCount = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == PAD) {
				break;
			}
			// The check below 128 keeps the index inside values.
			if (c >= 128 || values[c] < 0) {
				continue;
			}
			buffer = (buffer << 6) | values[c];
			bitCount += 6;
			// A byte is written whenever 8 bits collect. Four symbols give 3 bytes, and two
			// symbols give 1 byte with 4 bits dropped.
			if (bitCount >= 8) {
				bitCount -= 8;
				out.write((buffer >> bitCount) & 0xff);
			}
		}
		return out.toByteArray();
	}
}
