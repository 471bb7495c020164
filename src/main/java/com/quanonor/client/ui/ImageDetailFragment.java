/*
 * Fragment that shows one image in the imagedetail layout, reusing IntroPageFragment's image field
 * and its showPhoto. onCreateView keeps the superclass view when one is returned and otherwise
 * inflates the layout. onViewCreated then finds the image view through findView and asks the
 * superclass to display the photo.
 */
package com.quanonor.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanonor.client.R;

public final class ImageDetailFragment extends IntroPageFragment {
    private View rootView;

    private void readArguments(Bundle args) {
    }

    public static ImageDetailFragmentBuilder builder() {
        return new ImageDetailFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        readArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass view takes precedence; the layout is inflated only when super returns
        // null, with attachToRoot false so that the framework adds it to container.
        if (this.rootView == null) {
            this.rootView = inflater.inflate((int) R.layout.imagedetail, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        this.image = (ImageView) findView(R.id.image);
        showPhoto();
    }

    /**
     * Returns null until onCreateView has stored rootView, so any lookup made before then gets no
     * view.
     */
    public View findView(int id) {
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }
}
