/*
 * Creates the concrete MyBrokerMsgFrameImpl, sets an empty argument Bundle on it, and returns it
 * typed as MyBrokerMsgFrame.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;

public class MyBrokerMsgFrameBuilder {

    private Bundle args;

    MyBrokerMsgFrameBuilder() {
        args = new Bundle();
    }

    public MyBrokerMsgFrame build() {
        MyBrokerMsgFrameImpl fragment = new MyBrokerMsgFrameImpl();
        fragment.setArguments(args);
        return fragment;
    }

}
