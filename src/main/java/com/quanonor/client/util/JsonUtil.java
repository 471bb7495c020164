package com.quanonor.client.util;

import com.google.gson.Gson;

/**
 * JSON工具: objects to JSON text and back, with gson.
 */
public class JsonUtil {
	/**
	 * One Gson serves all calls; Gson instances may be shared between threads.
	 */
	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}
}
