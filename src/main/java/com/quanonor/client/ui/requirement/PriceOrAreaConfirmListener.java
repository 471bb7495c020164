/*
 * Confirm click listener that reads the owner's isPrice at click time: true calls confirmPrice,
 * false calls confirmArea.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class PriceOrAreaConfirmListener implements View.OnClickListener {
    final PriceOrAreaUI owner;

    PriceOrAreaConfirmListener(PriceOrAreaUI outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        if (owner.isPrice)
            owner.confirmPrice();
        else
            owner.confirmArea();
    }
}
