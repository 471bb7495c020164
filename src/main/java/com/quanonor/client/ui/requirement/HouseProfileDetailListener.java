/*
 * Click listener that calls openPhotos on the owning HouseProfileUI_; the clicked View is not
 * used.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseProfileDetailListener implements View.OnClickListener {
    final HouseProfileUI_ owner;

    HouseProfileDetailListener(HouseProfileUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.openPhotos();
    }
}
