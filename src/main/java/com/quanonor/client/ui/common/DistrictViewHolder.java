package com.quanonor.client.ui.common;

import android.widget.CheckedTextView;
import android.widget.TextView;

/**
 * Holds the name view and check view of one district row.
 */
public class DistrictViewHolder {
  TextView nameView;
  CheckedTextView checkBox;
}
