/*
 * Item click listener that forwards only the clicked position, dropping the adapter view, row view
 * and row id, to onItemClicked on the FindDistrict2UI_ activity.
 */
package com.quanonor.client.ui.find;

import android.view.View;
import android.widget.AdapterView;

class FindDistrict2ItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final FindDistrict2UI_ activity;

    FindDistrict2ItemClickListener(FindDistrict2UI_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.onItemClicked(position);
    }
}
