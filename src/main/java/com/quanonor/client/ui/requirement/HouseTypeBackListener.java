/*
 * Click listener that calls submit on the owning HouseTypeUI; the View argument is unused.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseTypeBackListener implements View.OnClickListener {
    final HouseTypeUI owner;

    HouseTypeBackListener(HouseTypeUI outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.submit();
    }
}
