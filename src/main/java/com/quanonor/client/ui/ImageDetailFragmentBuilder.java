/*
 * Builder returned by ImageDetailFragment.builder; build creates a new ImageDetailFragment and
 * attaches this builder's Bundle as its arguments.
 */
package com.quanonor.client.ui;

import android.os.Bundle;

public class ImageDetailFragmentBuilder {
    private Bundle arguments = new Bundle();

    ImageDetailFragmentBuilder() {
    }

    public IntroPageFragment build() {
        ImageDetailFragment fragment = new ImageDetailFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }
}
