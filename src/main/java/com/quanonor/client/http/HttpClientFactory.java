package com.quanonor.client.http;

import com.quanonor.client.util.CustomHttpClient;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * HttpClient for the REST templates: HTTP/1.1, UTF-8, a thread-safe connection pool, plain http on
 * port 80 and https on 443 through the library's default SSL factory.
 */
public class HttpClientFactory {

	public static HttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		// Request bodies and parameters are encoded as UTF-8.
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", createSslSocketFactory(), 443));

		// The thread-safe manager lets one client serve several threads at once.
		return new CustomHttpClient(new ThreadSafeClientConnManager(params, registry), params);
	}

	/**
	 * Falls back to the library's default SSL factory when the key store cannot be set up.
	 */
	private static SSLSocketFactory createSslSocketFactory() {
		try {
			// The store is set up empty; either path returns the library's default factory.
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			return SSLSocketFactory.getSocketFactory();
		} catch (Exception e) {
			// The failure is only logged; the client is still built.
			ClientLog.error("HttpClientFactory", e.getMessage());
			return SSLSocketFactory.getSocketFactory();
		}
	}
}
