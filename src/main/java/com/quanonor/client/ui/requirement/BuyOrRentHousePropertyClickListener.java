/*
 * Forwards each click to onPropertyClick on the BuyOrRentHouseUI_ passed in at construction; the
 * clicked view itself is ignored.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class BuyOrRentHousePropertyClickListener
    implements View.OnClickListener
{

    final BuyOrRentHouseUI_ ui;

    BuyOrRentHousePropertyClickListener(BuyOrRentHouseUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        ui.onPropertyClick();
    }

}
