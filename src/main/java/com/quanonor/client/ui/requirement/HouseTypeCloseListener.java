/*
 * Click listener that calls toggleBedroom1 on the owning HouseTypeUI_, ignoring the clicked View.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseTypeCloseListener implements View.OnClickListener {
    final HouseTypeUI_ owner;

    HouseTypeCloseListener(HouseTypeUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.toggleBedroom1();
    }
}
