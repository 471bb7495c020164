/*
 * Click handler for a homepage control: it shows a progress dialog, keeps it in the homepage's
 * progressDialog field, and then calls toggleFavorite with the fixed argument 1.
 */
package com.quanonor.client.ui.house;

import android.view.View;

import com.quanonor.client.util.AndroidUtils;

class CollectClickListener implements View.OnClickListener {


    final MyHouseHomepageUI homepage;

    CollectClickListener(MyHouseHomepageUI homepage) {
        this.homepage = homepage;
    }

    @Override
    public void onClick(View v) {
        homepage.progressDialog = AndroidUtils.showProgressDialog(homepage.getActivity(),"正在收藏...");
        homepage.toggleFavorite(1);
    }

}
