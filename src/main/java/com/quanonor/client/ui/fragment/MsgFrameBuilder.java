/*
 * Builds a ThreadGroupListFragment, returns it typed as MessageFragment, and sets an empty
 * argument Bundle on it.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;

public class MsgFrameBuilder {

    private Bundle args;

    MsgFrameBuilder() {
        args = new Bundle();
    }

    public MessageFragment build() {
    	ThreadGroupListFragment fragment = new ThreadGroupListFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
