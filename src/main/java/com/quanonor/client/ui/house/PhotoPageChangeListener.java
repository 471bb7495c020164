package com.quanonor.client.ui.house;

import android.support.v4.view.ViewPager;

/**
 * Keeps the viewer's index and its 1-based "current" counter on the page the user swiped to.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoSeeUI ui;

    PhotoPageChangeListener(PhotoSeeUI ui) {
        this.ui = ui;
    }

    @Override
    public void onPageSelected(int position) {
        // position counts from 0, while the counter shows it from 1, so page 0 reads "1".
        ui.index = position;
        ui.currentIndexText.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
