/*
 * Forwards a click to the fragment's question-list action.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;

/**
 * Bound to the findQuestionBtn view by FindFragmentView.initViews.
 */
class FindQuestionClickListener implements View.OnClickListener {

    final FindFragmentView fragment;

    FindQuestionClickListener(FindFragmentView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onQuestionClick();
    }

}
