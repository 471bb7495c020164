/*
 * Builds one explicit Intent for AboutMeUI_ from the given context, and start hands that same
 * Intent to the context's startActivity, so repeated calls reuse it.
 */
package com.quanonor.client.ui.setting;

import android.content.Context;
import android.content.Intent;

public class AboutMeUILauncher {

    public AboutMeUILauncher(Context context)
    {
        mContext = context;
        launcher = new Intent(context, AboutMeUI_.class);
    }

    public void start()
    {
        mContext.startActivity(launcher);
    }

    private Context mContext;
    private final Intent launcher;
}
