/*
 * Click listener that calls saveSelection on the owning HouseSopportUI, ignoring the clicked View.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseSopportBackListener implements View.OnClickListener {
    final HouseSopportUI owner;

    HouseSopportBackListener(HouseSopportUI outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.saveSelection();
    }
}
