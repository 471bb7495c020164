/*
 * Supplies the homepage's tab fragments to a ViewPager, taking both the page count and the page
 * titles from the static tabTitles array.
 */
package com.quanonor.client.ui.house;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HomepagePagerAdapter extends FragmentPagerAdapter {
    final MyHouseHomepageUI homepage;

    public HomepagePagerAdapter(MyHouseHomepageUI homepageUI,
            FragmentManager fm) {
        super(fm);
        this.homepage = homepageUI;
    }

    @Override
    public int getCount() {
        return MyHouseHomepageUI.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives introFragment and 1 gives infoFragment; every other position, such as
        // 2, falls through to estateFragment.
        return position == 0 ? homepage.introFragment
                : (position == 1 ? homepage.infoFragment : homepage.estateFragment);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MyHouseHomepageUI.tabTitles[position];
    }
}
