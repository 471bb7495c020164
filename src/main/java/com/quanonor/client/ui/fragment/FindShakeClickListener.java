/*
 * Forwards a click to the fragment's shake action, which first checks for saved requirements.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;

class FindShakeClickListener implements View.OnClickListener {

    final FindFragmentView fragment;

    FindShakeClickListener(FindFragmentView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onShakeClick();
    }

}
