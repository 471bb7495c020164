package com.quanonor.client.util;

import com.quanonor.client.config.AppState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/**
	 * Keeps a copy of a local file in the image cache folder under the guid the server gave it,
	 * so the picture need not be downloaded again. Returns the copy, or null if copying failed.
	 */
	public static File cacheByGuid(String path, String guid) {
		// The folder name is joined to storageDir with no separator, so storageDir needs its own
		// trailing one.
		File dir = new File(AppState.storageDir + ".imgcache");
		dir.mkdirs();
		File target = new File(dir, guid);
		try {
			// A file already cached under this guid is overwritten.
			copy(new File(path), target);
			return target;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void copy(File source, File target) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				// Nested finally blocks: out closes first, and in still closes if opening out
				// fails.
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
