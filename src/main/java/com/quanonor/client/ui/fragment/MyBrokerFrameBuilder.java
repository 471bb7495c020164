/*
 * Creates the concrete MyBrokerFrameImpl, sets an empty argument Bundle on it, and returns it
 * typed as MyBrokerFrame.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;

public class MyBrokerFrameBuilder {

    private Bundle args;

    MyBrokerFrameBuilder() {
        args = new Bundle();
    }

    public MyBrokerFrame build() {
        MyBrokerFrameImpl fragment = new MyBrokerFrameImpl();
        fragment.setArguments(args);
        return fragment;
    }

}
