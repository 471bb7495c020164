/*
 * Views of one broker row plus the ClientBroker bound to it, which the follow click reads.
 */
package com.quanonor.client.ui.common;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.domain.ClientBroker;

public class BrokerItemHolder2 {

	ImageView avatar;
	ImageView followButton;
	ImageView followedIcon;
	
	TextView name;
	TextView body;
	TextView time;
	
	ClientBroker broker;
}
