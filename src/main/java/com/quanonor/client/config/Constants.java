/*
 * Holds tunable settings for retries, threading and cache lifetime, and every field except apiKey
 * is a mutable static.
 */
package com.quanonor.client.config;

public class Constants {
	
	public static final String apiKey = null;
	
	public static int retryDelayMs = 1000; // 1 second
	public static int maxRetries = 2;
	public static int threadPoolSize = 1;
	public static long cacheExpiryMs = 1000 * 30; // 30 seconds
	
}
