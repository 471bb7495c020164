/*
 * RestTemplate whose two exchange overloads first require a usable network, then call RestTemplate
 * and retry a failure by calling themselves again. The attempt count is kept in a RETRY_COUNT
 * entry among the URI variables. A failure that is not retried becomes a RuntimeException with a
 * user-facing message. Other non-client exceptions are logged and sent as an ordered broadcast
 * through the application context, and the call returns null. A call that reaches the end without
 * retrying logs its elapsed whole seconds against a slow-call threshold.
 */
package com.quanonor.client.http;

import android.content.Context;
import android.content.Intent;

import com.quanonor.client.app.MCApplication;
import com.quanonor.client.error.ClientRuntimeException;
import com.quanonor.client.service.RestApiClient;
import com.quanonor.client.util.NetworkHelper;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Longxx 代表慢速响应类型，5是默认正常超时时间
 */
public class RetryingRestTemplate extends RestTemplate {
	private static String tag = RetryingRestTemplate.class.getSimpleName();
	/**
	 * Holds the last value given to setTimeout. The varargs exchange retries only while this is
	 * exactly 3000.
	 */
	private int timeout = 0;
	private Context context;

	/**
	 * The argument is not used; 3000 ms is the default timeout that the varargs path checks before
	 * retrying. Failures are broadcast through the application's context.
	 */
	public RetryingRestTemplate(RestApiClient restApiClient) {
		setTimeout(3000);
		context = MCApplication.getInstance();
	}

	/**
	 * Runs inside each exchange try block. The ClientRuntimeException it throws is caught by the
	 * matching clause there, not by the RestClientException one.
	 */
	protected void checkNetworkAvailable() {
		if (!NetworkHelper.isNetworkAvailable(MCApplication.getInstance()
				.getApplicationContext(), true)) {
			throw new ClientRuntimeException("网络不可用，请检查网络设置。");
		}
	}

	/**
	 * Sets both connect and read timeouts on whichever of the two known request factories is
	 * installed. Any other factory keeps its own timeouts, and a factory installed later does not
	 * receive this value.
	 */
	public void setTimeout(int timeoutMillis) {
		this.timeout = timeoutMillis;
		if (getRequestFactory() instanceof SimpleClientHttpRequestFactory) {
			ClientLog.trace("HTTP", "HttpUrlConnection is used");
			((SimpleClientHttpRequestFactory) getRequestFactory())
					.setConnectTimeout(timeoutMillis);
			((SimpleClientHttpRequestFactory) getRequestFactory())
					.setReadTimeout(timeoutMillis);
		} else if (getRequestFactory() instanceof HttpComponentsClientHttpRequestFactory) {
			ClientLog.trace("HTTP", "HttpClient is used");
			((HttpComponentsClientHttpRequestFactory) getRequestFactory())
					.setReadTimeout(timeoutMillis);
			((HttpComponentsClientHttpRequestFactory) getRequestFactory())
					.setConnectTimeout(timeoutMillis);
		}
	}

	@Override
	public <T> ResponseEntity<T> exchange(String url, HttpMethod method,
			HttpEntity<?> requestEntity, Class<T> responseType,
			Map<String, ?> uriVariables) {
		long ltime = System.currentTimeMillis();
		long spendTime = 0;
		ResponseEntity<T> re = null;
		try {
			checkNetworkAvailable();
			re = super.exchange(url, method, requestEntity, responseType,
					uriVariables);
			ClientLog.trace("***结束执行:LTIME" + ltime + "/END"
					+ System.currentTimeMillis(), "");
		} catch (RestClientException e) {
			String msg = "服务器暂时不可用，请稍后重试.";
			if (e != null) {
				// Every RestClientException is retried here, whatever its message. A first failure
				// finds no entry, stores 1 and recurses; later failures store 2, then 3. At 3 the
				// retries stop, so at most four attempts are made. The entry stays in the caller's
				// map, which must be a HashMap for the cast below.
				int retryCount = 0;
				if (uriVariables != null
						&& uriVariables.get("RETRY_COUNT") != null) {
					retryCount = (Integer) uriVariables.get("RETRY_COUNT");
				}
				if (retryCount < 3) {
					((HashMap) uriVariables).put("RETRY_COUNT",
							(retryCount + 1));
					return exchange(url, method, requestEntity, responseType,
							uriVariables);
				} else {
					msg = "网络不给力，请稍后重试.";
				}
			}
			// This is thrown from inside a catch clause, so the later catch clauses of this try do
			// not see it and it reaches the caller.
			throw new RuntimeException(msg);
		} catch (ClientRuntimeException src_Exception) {
			ClientLog.error(tag, url + "-" + src_Exception.getMessage() + "-"
					+ src_Exception.getCause());
			throw src_Exception;
		} catch (Exception e) {
			ClientLog.error(tag, url + "-" + e.getMessage() + "-"
					+ e.getCause());
			// After the broadcast, control falls through with re still null, so the caller
			// receives null.
			final Intent intent = new Intent("com.quanonor.client.excption.EXCEPTION_ALERT");
			intent.putExtra("message", e.getMessage());
			context.sendOrderedBroadcast(intent, null);
		}
		// Counts whole seconds: 5999 ms gives 5, which is not above 5. So only calls of at least 6
		// s, or 21 s for a class whose name starts with "Long", log a warning, and the trace
		// branch prints nothing.
		spendTime = (System.currentTimeMillis() - ltime) / 1000;
		long overTime = getClass().getSimpleName().startsWith("Long") ? 20 : 5;
		if (spendTime > overTime) {// 加这个主要是判断慢速
			ClientLog.warn("***OVERTIME:LTIME" + ltime + "/SPEND:" + spendTime,
					url);
		} else {
			ClientLog.trace("trace:" + spendTime, url);
		}
		return re;
	}

	@Override
	public <T> ResponseEntity<T> exchange(String url, HttpMethod method,
			HttpEntity<?> requestEntity, Class<T> responseType,
			Object... uriVariables) {
		// Starts as the caller's own array, so the reuse branch below writes the raised count back
		// into it.
		Object[] newUrivariables = uriVariables;
		long ltime = System.currentTimeMillis();
		long spendTime = 0;
		ResponseEntity<T> re = null;
		try {
			checkNetworkAvailable();
			re = super.exchange(url, method, requestEntity, responseType,
					uriVariables);
			ClientLog.trace("***结束执行:LTIME" + ltime + "/ENDTIME"
					+ System.currentTimeMillis(), "");
		} catch (RestClientException e) {
			String msg = "服务器暂时不可用，请稍后重试.";
			if (e != null) {
				ClientLog.error(tag, url + "-" + e.getMessage() + "-"
						+ e.getCause());
				msg=e.getMessage();
				// Only messages containing "I/O error" can lead to a retry. Any other message, or
				// a saveClientLog URL, is thrown as a RuntimeException carrying the exception's
				// own message.
				if (e.getMessage().indexOf("I/O error") != -1) {
					if (url.indexOf("saveClientLog") > -1) {
						// 日志保存不用出现这么大的错误
					} else {
						int retryCount = 0;
						int length = 1;
						Object lastOne = null;
						// With no URI variables there is nowhere to keep the count, so such calls
						// never retry. Otherwise length is one more than the array, unless its
						// last element is already a Map with RETRY_COUNT, which is then reused.
						if (uriVariables != null && uriVariables.length > 0) {
							// 最后一个参数可能是记录 RETRY_COUNT 的 Map
							lastOne = uriVariables[uriVariables.length - 1];
							length = uriVariables.length + 1;
							if (lastOne != null && lastOne instanceof Map
									&& ((Map) lastOne).get("RETRY_COUNT") != null) {
								retryCount = (Integer) ((Map) lastOne)
										.get("RETRY_COUNT");
								length = uriVariables.length;
							}

							// For example, variables {"42"} fail once, so the copy {"42",
							// {RETRY_COUNT=1}} is sent. The next failure finds that map and raises
							// it to 2, then 3. At 3, or whenever the timeout is not 3000, the
							// exception's message is thrown.
							if (timeout == 3000 && retryCount < 3) {// 只有默认超时才重试
								if (length == uriVariables.length) {
									((Map) lastOne).put("RETRY_COUNT",
											(retryCount + 1));
									newUrivariables[length - 1] = lastOne;
									return exchange(url, method, requestEntity,
											responseType, newUrivariables);
								} else {
									newUrivariables = new Object[length];
									for (int i = 0; i < uriVariables.length; i++) {
										newUrivariables[i] = uriVariables[i];
									}
									HashMap map = new HashMap();
									map.put("RETRY_COUNT", (retryCount + 1));
									newUrivariables[length - 1] = map;
									return exchange(url, method, requestEntity,
											responseType, newUrivariables);
								}
							}
						} else {
							// Reached only when no URI variables were given, and it replaces the
							// exception's message.
							msg = "网络不给力，请稍后重试.";
						}
					}
				}
			}
			throw new RuntimeException(msg);
		} catch (ClientRuntimeException src_Exception) {
			// For saveClientLog URLs the client error is only traced, which prints nothing, and
			// the method goes on to return null.
			if (url.indexOf("saveClientLog") > -1) {
				ClientLog.trace(tag, url + "-" + src_Exception.getMessage()
						+ "-" + src_Exception.getCause());
			} else {
				ClientLog.error(tag, url + "-" + src_Exception.getMessage()
						+ "-" + src_Exception.getCause());
				throw src_Exception;
			}
		} catch (Exception e) {
			if (url.indexOf("saveClientLog") > -1) {
				ClientLog.trace(tag, url + "-" + e.getMessage() + "-"
						+ e.getCause());
			} else {
				ClientLog.error(tag, url + "-" + e.getMessage() + "-"
						+ e.getCause());
			}
			// The broadcast is sent even for saveClientLog URLs, whose failure is only traced
			// above.
			final Intent intent = new Intent("com.quanonor.client.excption.EXCEPTION_ALERT");
			intent.putExtra("message", e.getMessage());
			context.sendOrderedBroadcast(intent, null);
		}
		spendTime = (System.currentTimeMillis() - ltime) / 1000;
		long overTime = getClass().getSimpleName().startsWith("Long") ? 20 : 5;
		if (spendTime > overTime) {// 加这个主要是判断慢速
			ClientLog.warn("***OVERTIME:LTIME" + ltime + "/SPEND:" + spendTime,
					url);
		} else {
			ClientLog.trace("trace:" + spendTime, url);
		}
		return re;
	}
}
