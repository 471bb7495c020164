/*
 * Forwards a click to the find-broker action of a FindFragmentView.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;

/**
 * Stored reference used on every click; it is not cleared when the fragment goes away.
 */
class FindBrokerClickListener implements View.OnClickListener {

    final FindFragmentView fragment;

    FindBrokerClickListener(FindFragmentView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onFindBrokerClick();
    }

}
