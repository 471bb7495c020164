/*
 * Callbacks for app creation, termination and configuration changes; termination defaults to doing
 * nothing.
 */
package com.quanonor.client.app;

public abstract class AppLifecycleListener {
	/**
	 * App初始化。
	 */
	public abstract void onAppCreate();
	/**
	 * App终止。
	 */
	public void onAppTerminate() {}
	
	/**
	 * App的配置信息已改变
	 */
	public abstract void onConfigChanged();
	
}
