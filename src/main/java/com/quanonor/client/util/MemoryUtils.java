/*
 * Returns how far the heap may still grow, not counting free space already inside it.
 */
package com.quanonor.client.util;

public class MemoryUtils {
	public static long getFreeMemory(){
		return Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory();
	}
}
