/*
 * On any click of the view it is set on, asks the homepage to show its delete dialog with the
 * fixed argument 2.
 */
package com.quanonor.client.ui.house;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final MyHouseHomepageUI homepage;

    TabClickListener(MyHouseHomepageUI homepage) {
        this.homepage = homepage;
    }

    @Override
    public void onClick(View v) {
        homepage.showDeleteDialog(2);
    }

}
