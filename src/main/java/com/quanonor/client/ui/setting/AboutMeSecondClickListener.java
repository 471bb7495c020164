/*
 * Forwards every click on the view it is attached to into openFeature on the AboutMeUI_ given at
 * construction; the clicked view is ignored.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class AboutMeSecondClickListener implements android.view.View.OnClickListener
{

    AboutMeSecondClickListener(com.quanonor.client.ui.setting.AboutMeUI_ aboutmeui_)
    {
        super();
        ui = aboutmeui_;
    }

    @Override
    public void onClick(View view)
    {
        ui.openFeature();
    }

    final AboutMeUI_ ui;
}
