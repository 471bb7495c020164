/*
 * ViewPager adapter that shows one full-screen image page per entry of PhotoSeeUI.photoUrls. It
 * reads that list live, so after a deletion the page count follows once notifyDataSetChanged runs.
 * Each page's view is also its key object, and no pager state is saved or restored.
 */
package com.quanonor.client.ui.house;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanonor.client.R;
import com.quanonor.client.util.ImageDisplay;

class PhotoPagerAdapter extends PagerAdapter {
    final PhotoSeeUI ui;
    private LayoutInflater inflater;

    public PhotoPagerAdapter(PhotoSeeUI photoSeeUI) {
        this.ui = photoSeeUI;
        this.inflater = ui.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list, or any exception while reading it, counts as zero pages.
        int size = 0;
        try {
            if (ui.photoUrls != null) {
                size = ui.photoUrls.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = LayoutInflater.from(ui.getContext())
                .inflate(R.layout.image_pager_item, container,
                        false);
        ImageView image = (ImageView) imageLayout
                .findViewById(R.id.image);
        // The image is sized to the static screen width and height that PhotoSeeUI.onCreate
        // records, and the same dimensions go to ImageDisplay.displayImage2 together with a
        // drawable resource.
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.width = PhotoSeeUI.screenWidth;
        layoutParams.height = PhotoSeeUI.screenHeight;

        ImageDisplay.displayImage2(ui.photoUrls.get(position), PhotoSeeUI.screenWidth, PhotoSeeUI.screenHeight,  image, R.drawable.bg_blue);
        ((ViewPager) container).addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }

    /**
     * Removes the same view that instantiateItem returned for this position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

}
