/*
 * Click listener that sends every click on its view to the fragment's onMenuClick.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;

class MsgFrameClickListener implements View.OnClickListener {

    final ThreadGroupListFragment frame;

    MsgFrameClickListener(ThreadGroupListFragment frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View view) {
        frame.onMenuClick();
    }

}
