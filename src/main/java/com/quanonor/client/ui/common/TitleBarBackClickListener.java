/*
 * Forwards back-button clicks to ActivityTitleBar.onBackClicked, which calls the activity's
 * onBackPressed.
 */
package com.quanonor.client.ui.common;

import android.view.View;

class TitleBarBackClickListener implements View.OnClickListener {

    final ActivityTitleBar titleBar;

    TitleBarBackClickListener(ActivityTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        titleBar.onBackClicked();
    }

}
