/*
 * Forwards a click on whatever view it is attached to to the homepage's onActionClick, without
 * looking at which view was clicked.
 */
package com.quanonor.client.ui.house;

import android.view.View;

class HomepageClickListener implements View.OnClickListener {
    final MyHouseHomepageUI_ homepage;

    HomepageClickListener(MyHouseHomepageUI_ homepage) {
        this.homepage = homepage;
    }

    @Override
    public void onClick(View v) {
        homepage.onActionClick();
    }
}
