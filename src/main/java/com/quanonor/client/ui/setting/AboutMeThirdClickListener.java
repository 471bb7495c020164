/*
 * Forwards every click on the view it is attached to into goBack on the AboutMeUI_ given at
 * construction; the clicked view is ignored.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class AboutMeThirdClickListener implements android.view.View.OnClickListener
{

    AboutMeThirdClickListener(com.quanonor.client.ui.setting.AboutMeUI_ aboutmeui_)
    {
        super();
        ui = aboutmeui_;
    }

    @Override
    public void onClick(View view)
    {
        ui.goBack();
    }

    final AboutMeUI_ ui;
}
