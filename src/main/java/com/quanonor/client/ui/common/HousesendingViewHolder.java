/*
 * Holds the views of one house row and the ClientHousesending last bound to it. bindItem makes
 * this holder the tag of root and brokerContainer, which is how the click listeners find sending.
 */
package com.quanonor.client.ui.common;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.domain.ClientHousesending;

public class HousesendingViewHolder {

    LinearLayout root;

    ImageView photo;

    TextView title;

    TextView propertyName;

    TextView roomInfo;

    TextView price;

    TextView location;

    LinearLayout brokerContainer;

    ImageView brokerPhoto;

    TextView brokerName;

    TextView brokerSignature;

    TextView creationDate;

    ClientHousesending sending;

}
