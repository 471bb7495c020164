/*
 * Click listener that calls openTags on the owning HouseProfileUI_, ignoring the View it receives.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseProfileSaveListener implements View.OnClickListener {
    final HouseProfileUI_ owner;

    HouseProfileSaveListener(HouseProfileUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.openTags();
    }
}
