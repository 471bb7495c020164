/*
 * Click listener that calls onUnlimitedClick on the owning PriceOrAreaUI_, ignoring the clicked
 * View.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class PriceOrAreaClickListener implements View.OnClickListener {
    final PriceOrAreaUI_ owner;

    PriceOrAreaClickListener(PriceOrAreaUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.onUnlimitedClick();
    }
}
