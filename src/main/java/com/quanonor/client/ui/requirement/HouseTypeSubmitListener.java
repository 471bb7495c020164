/*
 * Click listener that calls toggleBedroom5 on the owning HouseTypeUI_, ignoring the clicked View.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseTypeSubmitListener implements View.OnClickListener {
    final HouseTypeUI_ owner;

    HouseTypeSubmitListener(HouseTypeUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.toggleBedroom5();
    }
}
