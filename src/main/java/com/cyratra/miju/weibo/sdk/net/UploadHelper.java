package com.cyratra.miju.weibo.sdk.net;

import com.cyratra.miju.weibo.sdk.core.RequestParams;
import com.cyratra.miju.weibo.sdk.core.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts a multipart form to Weibo's server: the text fields of params, and the file as the "pic"
 * part when there is one. Blocks until the answer is read, so it runs on the upload thread.
 */
class UploadHelper {

	/**
	 * Every part opens with "--" + BOUNDARY and the body ends with "--" + BOUNDARY + "--", so no
	 * field value or file content may contain this string.
	 */
	private static final String BOUNDARY = "----WeiboUploadBoundary7MA4YWxkTrZu0gW";

	/**
	 * Returns the body of a 2xx answer. fileName names the file in the form; when it is null the
	 * file's own name is used. A failed connection or any other status throws WeiboException.
	 */
	static String upload(String url, String fileName, RequestParams params, File file)
			throws WeiboException {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// Waits up to 20 s to connect and 60 s for each read of the answer.
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(60000);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			for (Map.Entry<String, String> entry : params.getValues().entrySet()) {
				out.write(("--" + BOUNDARY + "\r\n").getBytes("UTF-8"));
				out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n")
						.getBytes("UTF-8"));
				// A null value is sent as an empty field, not left out.
				out.write((entry.getValue() == null ? "" : entry.getValue()).getBytes("UTF-8"));
				out.write("\r\n".getBytes("UTF-8"));
			}
			if (file != null) {
				// Only the last path segment of fileName goes into the header; "a/b/c.jpg" is sent
				// as "c.jpg".
				String name = fileName != null ? new File(fileName).getName() : file.getName();
				out.write(("--" + BOUNDARY + "\r\n").getBytes("UTF-8"));
				out.write(("Content-Disposition: form-data; name=\"pic\"; filename=\"" + name + "\"\r\n")
						.getBytes("UTF-8"));
				out.write("Content-Type: application/octet-stream\r\n\r\n".getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The closing delimiter is written even when there are no fields and no file.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			// The body must be complete before the status is asked for.
			out.close();

			int status = connection.getResponseCode();
			// From 400 up the answer comes from the error stream, which can be null; the text is
			// then empty.
			InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			if (body != null) {
				try {
					copy(body, response);
				} finally {
					body.close();
				}
			}
			String text = response.toString("UTF-8");
			// A 3xx answer is read but still throws, since only 2xx counts as success.
			if (status < 200 || status >= 300) {
				// An empty body falls back to the status line's message.
				throw new WeiboException(text.length() > 0 ? text : connection.getResponseMessage(), status);
			}
			return text;
		} catch (IOException e) {
			throw new WeiboException(e.getMessage(), e);
		} finally {
			if (connection != null) {
				// Runs on success and on every throw.
				connection.disconnect();
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}
}
