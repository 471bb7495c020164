/*
 * Holds the four row views that BrokerItemBinder3 looks up in bindViewHolder and fills in
 * bindItem.
 */
package com.quanonor.client.ui.common;

import android.widget.ImageView;
import android.widget.TextView;

public class BrokerItemHolder3 {
	ImageView avatarView;
	TextView nameView;
	TextView districtView;
	TextView signatureView;
}
