/*
 * Click listener that ignores which view was clicked and calls showFilterPopup on the activity it
 * was built with.
 */
package com.quanonor.client.ui.find;

import android.view.View;

class FindBrokerByAreaClickListener
    implements View.OnClickListener
{

    final FindBrokerByAreaUI activity;

    FindBrokerByAreaClickListener(FindBrokerByAreaUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.showFilterPopup();
    }
}
