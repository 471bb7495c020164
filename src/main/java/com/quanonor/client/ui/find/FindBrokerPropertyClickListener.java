/*
 * Click listener that ignores which view was clicked and calls onPropertyClicked on the
 * FindBrokerUI_ activity it was given.
 */
package com.quanonor.client.ui.find;

import android.view.View;

class FindBrokerPropertyClickListener
    implements View.OnClickListener
{

    final FindBrokerUI_ activity;

    FindBrokerPropertyClickListener(FindBrokerUI_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onPropertyClicked();
    }
}
