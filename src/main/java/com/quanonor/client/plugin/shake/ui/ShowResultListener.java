/*
 * Shake callback that shows the status text, hides the result container and starts the shake
 * animation on the activity, in that order, each time onShake fires.
 */
package com.quanonor.client.plugin.shake.ui;

import android.view.View;

class ShowResultListener implements ShakeListener {
    final ShakeActivity activity;

    ShowResultListener(ShakeActivity shakeActivity) {
        activity = shakeActivity;
    }

    @Override
    public void onShake() {
        activity.statusText.setVisibility(View.VISIBLE);
        activity.resultContainer.setVisibility(View.GONE);
        activity.startShakeAnimation();
    }
}
