/*
 * Pairs a view with the BaseFragment that owns it. Both are set once in the constructor and only
 * read afterwards, with getOwner returning the fragment.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.ui.BaseFragment;

public class ViewHolderPair {
    
    private View view;
    
    private BaseFragment panel;

    public ViewHolderPair(View view, BaseFragment panel) {
        this.view = view;
        this.panel = panel;
    }

    public View getView() {
        return view;
    }

    public BaseFragment getOwner() {
        return panel;
    }

}
