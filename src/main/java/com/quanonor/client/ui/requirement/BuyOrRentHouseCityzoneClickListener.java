/*
 * Forwards each click to onCityzoneClick on the BuyOrRentHouseUI_ passed in at construction; the
 * clicked view itself is ignored.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class BuyOrRentHouseCityzoneClickListener
    implements View.OnClickListener
{

    final BuyOrRentHouseUI_ ui;

    BuyOrRentHouseCityzoneClickListener(BuyOrRentHouseUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        ui.onCityzoneClick();
    }

}
