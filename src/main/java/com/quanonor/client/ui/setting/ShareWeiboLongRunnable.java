/*
 * Runnable that passes its stored long to ShareWeiboUI_.callSuperFetchAuthResult for the held ui.
 * A RuntimeException is logged under the ShareWeiboUI_ tag instead of reaching the thread that
 * runs it.
 */
package com.quanonor.client.ui.setting;

import android.util.Log;

class ShareWeiboLongRunnable
    implements Runnable
{

    ShareWeiboLongRunnable(ShareWeiboUI_ shareweiboui_, long l)
    {
        super();
        ui = shareweiboui_;
        value = l;
    }

    @Override
    public void run()
    {
        try {
            ShareWeiboUI_.callSuperFetchAuthResult(ui, value);
        }
        catch (RuntimeException e) {
            Log.e("ShareWeiboUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

    final ShareWeiboUI_ ui;
    private final long value;
}
