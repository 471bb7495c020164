/*
 * Click listener that calls toggleBedroom2 on the owning HouseTypeUI_, ignoring the clicked View.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseTypeOptionListener implements View.OnClickListener {
    final HouseTypeUI_ owner;

    HouseTypeOptionListener(HouseTypeUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.toggleBedroom2();
    }
}
