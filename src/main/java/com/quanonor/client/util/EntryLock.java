package com.quanonor.client.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Named in-process locks: tryLock takes a free name and reports whether it did.
 */
public class EntryLock {
	private static final Set<String> locks = new HashSet<String>();

	public static synchronized boolean tryLock(String name) {
		// add returns false if the name is held, even by the same thread.
		return locks.add(name);
	}

	public static synchronized void unlock(String name) {
		locks.remove(name);
	}
}
