/*
 * Creates a HomeFragment with an empty arguments bundle. Because the constructor is
 * package-private, classes outside the package cannot create the builder directly.
 */
package com.quanonor.client.ui;

import android.os.Bundle;

public class HomeFragmentBuilder {
    private Bundle arguments;

    HomeFragmentBuilder() {
        this.arguments = new Bundle();
    }

    public HomeFragment2 build() {
        HomeFragment homeFragment_ = new HomeFragment();
        homeFragment_.setArguments(this.arguments);
        return homeFragment_;
    }
}
