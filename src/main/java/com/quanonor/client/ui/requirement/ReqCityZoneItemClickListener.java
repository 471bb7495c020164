/*
 * List item listener that passes only the clicked position to the owner's onCityzoneClick; the
 * parent, view and row id are dropped.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;
import android.widget.AdapterView;

class ReqCityZoneItemClickListener implements AdapterView.OnItemClickListener {
    final ReqCityZoneUI_ owner;

    ReqCityZoneItemClickListener(ReqCityZoneUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.onCityzoneClick(position);
    }
}
