/*
 * Forwards a click to the call-broker action of a FindFragmentView.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;

/**
 * Bound to the menuCallBrokerBtn view by FindFragmentView.initViews.
 */
class FindCallBrokerClickListener implements View.OnClickListener {

    final FindFragmentView fragment;

    FindCallBrokerClickListener(FindFragmentView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCallBrokerClick();
    }

}
