/*
 * Item click listener that passes only the clicked row's position to the fragment's onThreadClick.
 * The view and row id that the list supplies are dropped.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class MsgFrameItemClickListener implements AdapterView.OnItemClickListener {

    final ThreadGroupListFragment frame;

    MsgFrameItemClickListener(ThreadGroupListFragment frame) {
        this.frame = frame;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        frame.onThreadClick(i);
    }

}
