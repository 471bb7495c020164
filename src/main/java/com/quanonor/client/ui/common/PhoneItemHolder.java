/*
 * The checked text view that shows one phone number.
 */
package com.quanonor.client.ui.common;

import android.widget.CheckedTextView;

public class PhoneItemHolder {

	CheckedTextView checkedText;
}
