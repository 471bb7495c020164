/*
 * Forwards each click to onPriceClick on the BuyOrRentHouseUI_ passed in at construction, ignoring
 * the clicked view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class BuyOrRentHousePriceClickListener
    implements View.OnClickListener
{

    final BuyOrRentHouseUI_ ui;

    BuyOrRentHousePriceClickListener(BuyOrRentHouseUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        ui.onPriceClick();
    }

}
