/*
 * Click listener that calls confirm on the owning ReqCityZoneUI, ignoring the clicked View.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class ReqCityZoneBackListener implements View.OnClickListener {
    final ReqCityZoneUI owner;

    ReqCityZoneBackListener(ReqCityZoneUI outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.confirm();
    }
}
