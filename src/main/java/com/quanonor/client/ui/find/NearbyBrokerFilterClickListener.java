/*
 * Click listener for the filter icon that initViews adds to the title bar; whatever view is
 * passed, it calls showFilterDialog on the activity.
 */
package com.quanonor.client.ui.find;

import android.view.View;

class NearbyBrokerFilterClickListener
    implements android.view.View.OnClickListener
{

    final NearbyBrokerUI activity;

    NearbyBrokerFilterClickListener(NearbyBrokerUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.showFilterDialog();
    }
}
