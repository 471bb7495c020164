/*
 * Forwards every click on the view it is attached to into openPrivacyClause on the AboutMeUI_
 * given at construction; which view was clicked is ignored.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class AboutMeFirstClickListener implements android.view.View.OnClickListener
{

    AboutMeFirstClickListener(com.quanonor.client.ui.setting.AboutMeUI_ aboutmeui_)
    {
        super();
        ui = aboutmeui_;
    }

    @Override
    public void onClick(View view)
    {
        ui.openPrivacyClause();
    }

    final AboutMeUI_ ui;
}
