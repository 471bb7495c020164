/*
 * Click listener that calls toggleBedroom3 on the owning HouseTypeUI_, ignoring the clicked View.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseTypeNextListener implements View.OnClickListener {
    final HouseTypeUI_ owner;

    HouseTypeNextListener(HouseTypeUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.toggleBedroom3();
    }
}
