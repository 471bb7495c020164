package com.quanonor.client.ui.setting;

import android.util.Log;

class SettingRefreshRunnable
    implements Runnable
{

    SettingRefreshRunnable(SettingUI_ settingui_)
    {
        super();
        ui = settingui_;
    }

    /**
     * Reloads the user; runtime exceptions are logged under the SettingUI_ tag and never rethrown
     * to the running thread.
     */
    @Override
    public void run()
    {
        try {
            ui.loadUser();
        }
        catch (RuntimeException e) {
            Log.e("SettingUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

    final SettingUI_ ui;
}
