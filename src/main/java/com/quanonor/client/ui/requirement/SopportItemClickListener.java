/*
 * Item click listener that forwards only the clicked position to the owning HouseSopportUI_'s
 * onItemClick, dropping the parent, view and id.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;
import android.widget.AdapterView;

class SopportItemClickListener implements AdapterView.OnItemClickListener {
    final HouseSopportUI_ owner;

    SopportItemClickListener(HouseSopportUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.onItemClick(position);
    }
}
