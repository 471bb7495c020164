/*
 * Forwards every click on the view it is attached to into openShareToFriend on the SettingUI_
 * given at construction; the clicked view is ignored.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class SettingClickListener implements View.OnClickListener
{

    SettingClickListener(com.quanonor.client.ui.setting.SettingUI_ settingui_)
    {
        super();
        ui = settingui_;
    }

    @Override
    public void onClick(View view)
    {
        ui.openShareToFriend();
    }

    final SettingUI_ ui;
}
