/*
 * Click listener that calls selectUnlimited on the owning HouseTypeUI_, ignoring the View.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseTypeCityListener implements View.OnClickListener {
    final HouseTypeUI_ owner;

    HouseTypeCityListener(HouseTypeUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.selectUnlimited();
    }
}
