/*
 * Runnable that hands its stored WeiBoPicResult to ShareWeiboUI_.callSuperShowAuthPage for the
 * held ui. A RuntimeException thrown there is caught and logged under the ShareWeiboUI_ tag
 * instead of propagating to the thread that runs it.
 */
package com.quanonor.client.ui.setting;

import android.util.Log;

import com.quanonor.client.api.result.WeiBoPicResult;

/**
 * 分享微博
 */


class ShareWeiboPicRunnable
    implements Runnable
{

    ShareWeiboPicRunnable(ShareWeiboUI_ shareweiboui_, WeiBoPicResult weibopicresult)
    {
        super();
        ui = shareweiboui_;
        result = weibopicresult;
    }

    @Override
    public void run()
    {
        try {
            ShareWeiboUI_.callSuperShowAuthPage(ui, result);
        }
        catch (RuntimeException e) {
        	Log.e("ShareWeiboUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

    final ShareWeiboUI_ ui;
    private final WeiBoPicResult result;
}
