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
     * Runs the real clearMessages; runtime exceptions are logged under the SettingUI_ tag and never rethrown
     * to the running thread.
     */
    @Override
    public void run()
    {
        try {
            SettingUI_.callSuperClearMessages(ui);
        }
        catch (RuntimeException e) {
            Log.e("SettingUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

    final SettingUI_ ui;
}
