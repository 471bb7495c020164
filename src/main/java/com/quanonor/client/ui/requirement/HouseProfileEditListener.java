/*
 * Click listener that ignores the clicked View and calls openChat on the owning HouseProfileUI_.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseProfileEditListener implements View.OnClickListener {
    final HouseProfileUI_ owner;

    HouseProfileEditListener(HouseProfileUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.openChat();
    }
}
