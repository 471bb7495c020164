/*
 * Runnable that holds a fragment, a list and a position, and when run hands all three to
 * ThreadGroupListFragment.superRenderThreads. A RuntimeException is caught and logged under
 * MsgFrame_.
 */
package com.quanonor.client.ui.fragment;

import android.util.Log;

import java.util.List;

class MsgFrameListTask implements Runnable {

    final ThreadGroupListFragment frame;
    /**
     * The reference is stored as given, so changes made to the list before the task runs are what
     * superRenderThreads sees.
     */
    private final List items;
    private final int position;

    MsgFrameListTask(ThreadGroupListFragment frame, List items, int position) {
        this.frame = frame;
        this.items = items;
        this.position = position;
    }

    @Override
    public void run() {
        try {
        	ThreadGroupListFragment.superRenderThreads(frame, items, position);
        } catch (final RuntimeException e) {
            Log.e("MsgFrame_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

}
