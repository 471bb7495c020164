package com.quanonor.client.ui.common;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.domain.Thread;

/**
 * Widget references for one house row, found once by HouseItemAdapter.initHolder. It also holds
 * the last bound thread, which the click listeners read through the view tag.
 */
public class HouseItemViewHolder {

  LinearLayout container;
  ImageView photo;

  TextView titleText;
  TextView nameText;
  TextView layoutText;
  TextView priceText;
  TextView areaText;

  LinearLayout userLayout;
  ImageView avatar;
  TextView userNameText;
  TextView signatureText;
  TextView statusText;

  Thread thread;

}
