/*
 * Supplies a fixed set of intro pages to a view pager. The page count comes from the titles array.
 * Each position maps to a title, icon and background image drawn from three parallel static
 * arrays. Each getItem call builds a new fragment and stores the image resource id in its
 * arguments under "photo", which the fragment reads once its views are ready.
 */
package com.quanonor.client.ui;

import com.quanonor.client.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

public class IntroPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    protected static final String[] titles;
    protected static final int[] iconResIds;
    protected static final int[] photoResIds;
    private int count;
    
    static {
        titles = new String[] { "\u5728\u7ebf\u6c9f\u901a", "\u6b22\u8fce\u4f7f\u7528", "\u6709\u6548\u679c\u4e9b" };
        iconResIds = new int[] { R.drawable.icon, R.drawable.icon, R.drawable.icon };
        photoResIds = new int[] { R.drawable.bg3, R.drawable.bg4, R.drawable.bg5 };
    }
    
    public IntroPagerAdapter(final FragmentManager fm) {
        super(fm);
        // The count is fixed here to the number of titles, which is three.
        this.count = IntroPagerAdapter.titles.length;
    }
    
    @Override
    public int getCount() {
        return this.count;
    }
    
    @Override
    public int getIconResId(final int index) {
        // The index wraps with the modulus, so index 4 over three icons picks entry 1.
        return IntroPagerAdapter.iconResIds[index % IntroPagerAdapter.iconResIds.length];
    }
    
    @Override
    public Fragment getItem(final int position) {
        final IntroPageFragment item = ImageDetailFragment.builder().build();
        // Uses the argument bundle the built fragment already carries; the "photo" key must be set
        // before the fragment's views are created.
        final Bundle args = item.getArguments();
        args.putInt("photo", IntroPagerAdapter.photoResIds[position % IntroPagerAdapter.photoResIds.length]);
        return item;
    }
    
    @Override
    public CharSequence getPageTitle(final int position) {
        // Same wrap-around as the other lookups: position 3 returns the first title.
        return IntroPagerAdapter.titles[position % IntroPagerAdapter.titles.length];
    }
}
