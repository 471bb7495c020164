/*
 * Runnable that holds a fragment and a long value and, when run, passes both to
 * ThreadGroupListFragment.superDeleteThread. A RuntimeException from that call is logged under the
 * MsgFrame_ tag and does not propagate to the thread running the task.
 */
package com.quanonor.client.ui.fragment;

import android.util.Log;

class MsgFrameDeleteTask
    implements Runnable
{

    final ThreadGroupListFragment frame;
    private final long delay;

    MsgFrameDeleteTask(ThreadGroupListFragment frame, long delay)
    {
        this.frame = frame;
        this.delay = delay;
    }

    @Override
    public void run()
    {
        try
        {
            ThreadGroupListFragment.superDeleteThread(frame, delay);
        }
        catch(final RuntimeException e)
        {
            Log.e("MsgFrame_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

}
