/*
 * Forwards each click to onPaymentClick on the BuyOrRentHouseUI_ passed in at construction; the
 * clicked view itself is ignored.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class BuyOrRentHousePaymentClickListener
    implements View.OnClickListener
{

    final BuyOrRentHouseUI_ ui;

    BuyOrRentHousePaymentClickListener(BuyOrRentHouseUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        ui.onPaymentClick();
    }

}
