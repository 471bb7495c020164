/*
 * Shows one intro page image: once the views are bound, it reads a drawable resource id from the
 * "photo" argument and sets it on the image view.
 */
package com.quanonor.client.ui;

import com.quanonor.client.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.welcome_fragment)
public class IntroPageFragment extends Fragment {
    @ViewById(R.id.image)
    ImageView image;
    private int photoRes;
    
    @AfterViews
    public void showPhoto() {
        // Requires an arguments bundle; getInt returns 0 when the "photo" key is missing, so that
        // case passes resource id 0 to the image view.
        this.photoRes = this.getArguments().getInt("photo");
        this.image.setImageResource(this.photoRes);
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
