/*
 * Click listener that ignores which view was clicked and calls onNameOrPhoneClicked on the
 * FindBrokerUI_ activity it was given.
 */
package com.quanonor.client.ui.find;

import android.view.View;

class FindBrokerNameOrPhoneClickListener
    implements View.OnClickListener
{

    final FindBrokerUI_ activity;

    FindBrokerNameOrPhoneClickListener(FindBrokerUI_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onNameOrPhoneClicked();
    }
}
