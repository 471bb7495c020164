package com.quanonor.client.util;

import java.io.File;

public class FileUtils {

	/**
	 * Deletes a file, or a directory with everything below it.
	 */
	public static boolean deleteRecursively(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		// A directory that still holds a child that could not be deleted returns false here.
		return file.delete();
	}
}
