/*
 * Runnable that calls ThreadGroupListFragment.superLoadThreads with its fragment when run, and
 * logs any RuntimeException from that call instead of rethrowing it.
 */
package com.quanonor.client.ui.fragment;

import android.util.Log;

class MsgFrameReloadTask implements Runnable {

    final ThreadGroupListFragment frame;

    MsgFrameReloadTask(ThreadGroupListFragment frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        try {
            ThreadGroupListFragment.superLoadThreads(frame);
        } catch (final RuntimeException e) {
            Log.e("MsgFrame_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

}
