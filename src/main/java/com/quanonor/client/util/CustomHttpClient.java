/*
 * HTTP client built on DefaultHttpClient whose overridden factory supplies a
 * DefaultRequestDirector to carry out requests. The director is wired from the executor,
 * connection manager, strategies, handlers and parameters that the base class passes in.
 */
package com.quanonor.client.util;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.client.AuthenticationHandler;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.RequestDirector;
import org.apache.http.client.UserTokenHandler;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRequestDirector;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpProcessor;
import org.apache.http.protocol.HttpRequestExecutor;

public class CustomHttpClient extends DefaultHttpClient {
	
	public CustomHttpClient(){
		// Null arguments let the base client create its default connection manager and parameters
		// when they are first needed.
		super(null, null);
	}
	
	public CustomHttpClient(ClientConnectionManager conman, HttpParams params){
		super(conman, params);
	}
	
	public CustomHttpClient(HttpParams params){
		super(null, params);
	}

	@Override
	protected RequestDirector createClientRequestDirector(HttpRequestExecutor requestExec,
			ClientConnectionManager conman, ConnectionReuseStrategy reustrat,
			ConnectionKeepAliveStrategy kastrat, HttpRoutePlanner rouplan,
			HttpProcessor httpProcessor, HttpRequestRetryHandler retryHandler,
			RedirectHandler redirectHandler, AuthenticationHandler targetAuthHandler,
			AuthenticationHandler proxyAuthHandler, UserTokenHandler stateHandler,
			HttpParams params) {
		// Every argument is forwarded unchanged, so request handling matches the stock director;
		// this factory is where a different director would be supplied.
		return new DefaultRequestDirector(requestExec, 
				conman, reustrat, kastrat, rouplan, httpProcessor, retryHandler, 
				redirectHandler, targetAuthHandler, proxyAuthHandler, stateHandler, params);
	}
}
