/*
 * Forwards every click on the view it is attached to into goBack on the ClausePrivacyUI_ given at
 * construction; the clicked view is ignored.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class ClausePrivacyClickListener implements android.view.View.OnClickListener
{

    ClausePrivacyClickListener(com.quanonor.client.ui.setting.ClausePrivacyUI_ clauseprivacyui_)
    {
        super();
        ui = clauseprivacyui_;
    }

    @Override
    public void onClick(View view)
    {
        ui.goBack();
    }

    final ClausePrivacyUI_ ui;
}
