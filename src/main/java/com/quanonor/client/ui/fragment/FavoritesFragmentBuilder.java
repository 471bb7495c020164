/*
 * Builds a FavoritesFragment2 and hands it an arguments Bundle that starts out empty.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;

public class FavoritesFragmentBuilder {

    private Bundle args;

    /**
     * Package-private, so callers get a builder through FavoritesFragment2.builder().
     */
    FavoritesFragmentBuilder() {
        args = new Bundle();
    }

    public FavoritesFragment build() {
        FavoritesFragment2 fragment_ = new FavoritesFragment2();
        fragment_.setArguments(args);
        return (fragment_);
    }

}
