/*
 * Forwards every click on the view it is attached to into onUpdateClicked on the AboutMeUI_ given
 * at construction; the clicked view is ignored.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class AboutMeFourthClickListener implements android.view.View.OnClickListener
{

    AboutMeFourthClickListener(com.quanonor.client.ui.setting.AboutMeUI_ aboutmeui_)
    {
        super();
        ui = aboutmeui_;
    }

    @Override
    public void onClick(View view)
    {
        ui.onUpdateClicked();
    }

    final AboutMeUI_ ui;
}
