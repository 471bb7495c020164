/*
 * Hands runnables to the executor supplied by the submitTask host and returns its Future. It
 * returns null instead when the runnable is null or the executor is already shut down or
 * terminated.
 */
package com.quanonor.client.app;

import java.util.concurrent.Future;

public class TaskExecutor {

	final ServiceHost app;
	final ServiceHost submitTask;

	public TaskExecutor(ServiceHost app, ServiceHost submitTask) {
		this.app = app;
		this.submitTask = submitTask;
	}

	public Future submitTask(Runnable runnable) {
		if (submitTask.getExecutor().isTerminated() || submitTask.getExecutor().isShutdown() || (runnable == null)) {
			return null;
		}
		return submitTask.getExecutor().submit(runnable);
	}

}
