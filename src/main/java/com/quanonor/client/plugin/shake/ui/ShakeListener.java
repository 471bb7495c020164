/*
 * Callback that ShakeSensorDetector calls when an accelerometer reading passes its shake
 * threshold.
 */
package com.quanonor.client.plugin.shake.ui;

public interface ShakeListener {
	// 检测到手机摇动时回调
	void onShake();
}
