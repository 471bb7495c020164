/*
 * The two text views of one city zone row, for dName and name.
 */
package com.quanonor.client.ui.common;

import android.widget.CheckedTextView;
import android.widget.TextView;

public class CityzoneItemHolder {
    TextView dNameText;
    CheckedTextView nameText;
}
