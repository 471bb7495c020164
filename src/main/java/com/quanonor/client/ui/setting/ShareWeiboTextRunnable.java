/*
 * Runnable that shows its stored text through showToast on the held ShareWeiboUI_. A
 * RuntimeException is logged under the ShareWeiboUI_ tag and is not rethrown.
 */
package com.quanonor.client.ui.setting;

import android.util.Log;

class ShareWeiboTextRunnable
    implements Runnable
{

    ShareWeiboTextRunnable(ShareWeiboUI_ shareweiboui_, String s)
    {
        super();
        ui = shareweiboui_;
        text = s;
    }

    @Override
    public void run()
    {
        try {
            ui.showToast(text);
        }
        catch (RuntimeException e) {
            Log.e("ShareWeiboUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

    final ShareWeiboUI_ ui;
    private final String text;
}
