/*
 * Item click listener that forwards only the clicked position, dropping the adapter view, row view
 * and row id, to onItemClicked on the FindDistrictUI_ activity.
 */
package com.quanonor.client.ui.find;

import android.view.View;
import android.widget.AdapterView;

class FindDistrictItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final FindDistrictUI_ activity;

    FindDistrictItemClickListener(FindDistrictUI_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.onItemClicked(position);
    }
}
