/*
 * The static methods runOn and reset both have empty bodies and do nothing when called.
 */
package com.quanonor.client.ui;

import android.app.Activity;

public class UiHelper {
    public static void runOn(Activity activity, Runnable runnable) {
    }

    public static void reset() {
    }
}
