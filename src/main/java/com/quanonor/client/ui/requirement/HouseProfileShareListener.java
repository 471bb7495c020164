/*
 * Click listener that calls openEdit on the owning HouseProfileUI_; the clicked View is unused.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseProfileShareListener implements View.OnClickListener {
    final HouseProfileUI_ owner;

    HouseProfileShareListener(HouseProfileUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.openEdit();
    }
}
