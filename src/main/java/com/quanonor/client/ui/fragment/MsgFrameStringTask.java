/*
 * Runnable that delivers its stored message to ThreadGroupListFragment.superShowToast for its
 * fragment when run. A RuntimeException thrown there is logged under the MsgFrame_ tag and
 * swallowed.
 */
package com.quanonor.client.ui.fragment;

import android.util.Log;

class MsgFrameStringTask implements Runnable {

    final ThreadGroupListFragment frame;
    private final String message;

    MsgFrameStringTask(ThreadGroupListFragment frame, String message) {
        this.frame = frame;
        this.message = message;
    }

    @Override
    public void run() {
        try {
        	ThreadGroupListFragment.superShowToast(frame, message);
        } catch (final RuntimeException e) {
            Log.e("MsgFrame_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

}
