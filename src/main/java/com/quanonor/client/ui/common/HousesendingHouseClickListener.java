/*
 * Opens the house homepage for the tapped row: the clicked LinearLayout's tag gives the holder,
 * whose sending goes to the intent started from owner.activity.
 */
package com.quanonor.client.ui.common;

import android.view.View;
import android.widget.LinearLayout;

import com.quanonor.client.ui.house.MyHouseHomepageUI_;

class HousesendingHouseClickListener implements View.OnClickListener {

    final HousesendingItemBinder owner;

    HousesendingHouseClickListener(HousesendingItemBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HousesendingViewHolder holdView = (HousesendingViewHolder)((LinearLayout)view).getTag();
        // Open the house homepage
        MyHouseHomepageUI_.intentBuilder(owner.activity).setClientHousesending(holdView.sending).start();
    }

}
