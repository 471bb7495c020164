/*
 * Click listener that asks the owning HouseProfileUI to confirm deletion through confirmDelete.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseProfileBackListener implements View.OnClickListener {
    final HouseProfileUI owner;

    HouseProfileBackListener(HouseProfileUI outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.confirmDelete();
    }
}
