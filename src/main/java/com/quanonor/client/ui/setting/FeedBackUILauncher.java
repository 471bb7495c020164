package com.quanonor.client.ui.setting;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent once per launcher; every start() reuses it to open FeedBackUI_ from the given
 * context.
 */
public class FeedBackUILauncher {

    public FeedBackUILauncher(Context context)
    {
        mContext = context;
        launcher = new Intent(context, FeedBackUI_.class);
    }

    public void start()
    {
        mContext.startActivity(launcher);
    }

    private Context mContext;
    private final Intent launcher;
}
