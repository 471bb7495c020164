/*
 * Forwards every click on the view it is attached to into goBack on the FeatureUI_ given at
 * construction; the clicked view is ignored.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class FeatureClickListener implements android.view.View.OnClickListener
{

    FeatureClickListener(com.quanonor.client.ui.setting.FeatureUI_ featureui_)
    {
        super();
        ui = featureui_;
    }

    @Override
    public void onClick(View view)
    {
        ui.goBack();
    }

    final FeatureUI_ ui;
}
