/*
 * Ties the shake animation to the sensor and sound: the detector is unregistered when the
 * animation starts, and when it ends the sound stored under key 0 is played and the shake result
 * is requested.
 */
package com.quanonor.client.plugin.shake.ui;

import android.view.animation.Animation;

class AnimationSoundListener implements Animation.AnimationListener {
    final ShakeActivity activity;

    AnimationSoundListener(ShakeActivity shakeActivity) {
        activity = shakeActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.sensorDetector.unregister();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.sensorDetector != null) {
            // Full left and right volume, priority 0, no loop, played at 1.2 times normal rate.
            activity.soundPool.play(activity.soundMap.get(0), 1f, 1f, 0,
                    0, 1.2f);
            activity.loadShakeResult();
        }
    }
}
