/*
 * Forwards each click to onRemarkClick on the BuyOrRentHouseUI_ passed in at construction,
 * ignoring the clicked view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class BuyOrRentHouseRemarkClickListener
    implements View.OnClickListener
{

    final BuyOrRentHouseUI_ ui;

    BuyOrRentHouseRemarkClickListener(BuyOrRentHouseUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        ui.onRemarkClick();
    }

}
