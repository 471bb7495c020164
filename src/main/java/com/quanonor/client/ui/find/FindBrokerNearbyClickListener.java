/*
 * Click listener that ignores which view was clicked and calls onNearbyClicked on the
 * FindBrokerUI_ activity it was given.
 */
package com.quanonor.client.ui.find;

import android.view.View;

class FindBrokerNearbyClickListener
    implements View.OnClickListener
{

    final FindBrokerUI_ activity;

    FindBrokerNearbyClickListener(FindBrokerUI_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onNearbyClicked();
    }
}
