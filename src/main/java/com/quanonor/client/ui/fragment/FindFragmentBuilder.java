/*
 * Builds a FindFragmentView, returned as a FindFragment, with an arguments Bundle that starts out
 * empty.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;

public class FindFragmentBuilder {

    /**
     * One Bundle per builder; repeated build calls hand the same instance to each fragment.
     */
    private Bundle args;

    FindFragmentBuilder() {
        args = new Bundle();
    }

    public FindFragment build() {
        FindFragmentView fragment_ = new FindFragmentView();
        fragment_.setArguments(args);
        return (fragment_);
    }

}
