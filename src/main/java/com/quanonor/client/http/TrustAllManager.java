/*
 * X509TrustManager whose two check methods return without throwing, so no client or server
 * certificate chain is rejected. It reports null accepted issuers and keeps the factory that built
 * it.
 */
package com.quanonor.client.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 不做任何证书校验的 TrustManager
 */
class TrustAllManager implements X509TrustManager {
	final TrustAllSocketFactory socketFactory;

	TrustAllManager(TrustAllSocketFactory trustAllSocketFactory) {
		this.socketFactory = trustAllSocketFactory;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
