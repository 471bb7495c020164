package com.quanonor.client.model;

/**
 * 同步状态: process-wide flags. SYNC_RUNNING while a SyncTask runs; LOCAL_SYNC_RUNNING and
 * REMOTE_SYNC_RUNNING for this app's and another package's sync, as the sync receivers report them.
 */
public class SyncModel {
	/**
	 * Plain statics: one value for the whole process, lost when the process ends.
	 */
	public static boolean SYNC_RUNNING = false;
	public static boolean LOCAL_SYNC_RUNNING = false;
	public static boolean REMOTE_SYNC_RUNNING = false;
}
