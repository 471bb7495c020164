/*
 * Click listener that calls toggleBedroom4 on the owning HouseTypeUI_, ignoring the clicked View.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseTypeConfirmListener implements View.OnClickListener {
    final HouseTypeUI_ owner;

    HouseTypeConfirmListener(HouseTypeUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.toggleBedroom4();
    }
}
