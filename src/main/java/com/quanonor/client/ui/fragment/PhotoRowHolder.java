/*
 * View holder kept as a row view's tag, holding the row's group, its label and its two rows of
 * photo cells.
 */
package com.quanonor.client.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.domain.PhotoTextGroup;

class PhotoRowHolder {

	final PhotoGridAdapter owner;

	PhotoRowHolder(PhotoGridAdapter PhotoGridAdapter) {
		owner = PhotoGridAdapter;
	}

	public PhotoTextGroup group;
	public TextView labelText;
	public LinearLayout firstRow;
	public LinearLayout secondRow;

}
