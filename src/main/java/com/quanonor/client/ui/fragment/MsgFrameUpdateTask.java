/*
 * Runnable that keeps a fragment and a long timestamp value and, when run, passes them to
 * ThreadGroupListFragment.superUpdateThreadState. Any RuntimeException from that call is logged
 * and does not propagate.
 */
package com.quanonor.client.ui.fragment;

import android.util.Log;

class MsgFrameUpdateTask
    implements Runnable
{

    final ThreadGroupListFragment frame;
    private final long timestamp;

    MsgFrameUpdateTask(ThreadGroupListFragment frame, long timestamp)
    {
        this.frame = frame;
        this.timestamp = timestamp;
    }

    @Override
    public void run()
    {
        try
        {
            ThreadGroupListFragment.superUpdateThreadState(frame, timestamp);
        }
        catch(final RuntimeException e)
        {
            Log.e("MsgFrame_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

}
