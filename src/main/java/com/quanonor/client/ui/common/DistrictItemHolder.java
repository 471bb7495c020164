/*
 * Holds the three views of one district row, filled by DistrictItemBinder.bindViewHolder and read
 * by its bindItem.
 */
package com.quanonor.client.ui.common;

import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DistrictItemHolder {

    LinearLayout container;

    TextView label;

    CheckedTextView name;

}
