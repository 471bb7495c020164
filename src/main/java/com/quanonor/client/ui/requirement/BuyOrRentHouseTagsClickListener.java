/*
 * Forwards each click to onTagsClick on the BuyOrRentHouseUI_ passed in at construction, ignoring
 * the clicked view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class BuyOrRentHouseTagsClickListener
    implements View.OnClickListener
{

    final BuyOrRentHouseUI_ ui;

    BuyOrRentHouseTagsClickListener(BuyOrRentHouseUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        ui.onTagsClick();
    }

}
