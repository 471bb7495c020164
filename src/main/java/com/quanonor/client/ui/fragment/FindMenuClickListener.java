/*
 * Forwards a click on the header's left button to the fragment's menu toggle.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;

class FindMenuClickListener implements View.OnClickListener {

    final FindFragmentView fragment;

    FindMenuClickListener(FindFragmentView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onMenuClick();
    }

}
