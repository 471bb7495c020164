/*
 * Thread that loads two sound assets into the activity's sound pool and records their ids under
 * keys 0 and 1 of soundMap; key 0 is the sound played when the shake animation ends.
 */
package com.quanonor.client.plugin.shake.ui;

import java.io.IOException;

class SoundLoader extends Thread {
    final ShakeActivity activity;

    SoundLoader(ShakeActivity shakeActivity) {
        activity = shakeActivity;
    }

    @Override
    public void run() {
        try {
            activity.soundMap.put(0, activity.soundPool.load(
                    activity.getAssets().openFd("sound/3326.wav"), 1));
            activity.soundMap.put(
                    1,
                    activity.soundPool
                            .load(activity.getAssets().openFd("sound/3369.wav"), 1));
        } catch (IOException ex) {
            // An IOException only prints its stack trace; if the first asset fails, the second is
            // not loaded and neither key is set.
            ex.printStackTrace();
        }
    }
}
