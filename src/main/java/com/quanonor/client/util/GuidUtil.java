package com.quanonor.client.util;

import java.util.UUID;

public class GuidUtil {

	/**
	 * A new file guid: the user id, a random UUID and the extension, e.g. "12-3f2a...c1.jpg".
	 */
	public static String createGuid(long userId, String ext) {
		// ext goes without its dot; the UUID part is 32 hex digits, e.g. userId 12 and "jpg" give
		// "12-<32 hex>.jpg".
		return userId + "-" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
	}
}
