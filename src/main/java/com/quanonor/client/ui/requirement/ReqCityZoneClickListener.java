/*
 * Click listener that calls onUnlimitedClick on the owning ReqCityZoneUI_; the View argument is
 * unused.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class ReqCityZoneClickListener implements View.OnClickListener {
    final ReqCityZoneUI_ owner;

    ReqCityZoneClickListener(ReqCityZoneUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        owner.onUnlimitedClick();
    }
}
