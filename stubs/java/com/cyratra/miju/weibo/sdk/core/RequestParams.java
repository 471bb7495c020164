// A plain stand-in for the Weibo SDK's RequestParams (the SDK is not served): the text fields and
// the files of one request to Weibo's server, in the order they were put.
package com.cyratra.miju.weibo.sdk.core;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		values.put(key, value);
	}

	public void put(String key, File file) {
		files.put(key, file);
	}

	/** The text fields, by name. */
	public Map<String, String> getValues() {
		return values;
	}

	/** The file put under key, or null. */
	public File getFile(String key) {
		return files.get(key);
	}
}
