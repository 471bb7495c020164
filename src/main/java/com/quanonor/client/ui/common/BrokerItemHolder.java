/*
 * Plain holder for one broker row's child views, filled by BrokerItemBinder.bindViews and read
 * again by it and by BrokerListAdapter for section titles.
 */
package com.quanonor.client.ui.common;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BrokerItemHolder {
	public TextView titleView;
	public ImageView avatar;
	public ImageView flagIcon;
	public TextView nameView;
	public TextView signatureView;
	public LinearLayout chatButton;
	public LinearLayout rootLayout;
	public ImageView onlineIcon;
}
