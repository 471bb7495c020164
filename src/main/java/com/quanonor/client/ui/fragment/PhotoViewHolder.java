/*
 * Holds the views of one photo-group row, the group currently bound to it, and the visible rows in
 * display order. PhotoClickListener uses the visible rows to turn a tapped cell into a photo
 * index.
 */
package com.quanonor.client.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.domain.PhotoTextGroup;

import java.util.ArrayList;
import java.util.List;

class PhotoViewHolder {
	final PhotoGroupAdapter owner;
	public TextView descriptionView;
	public LinearLayout topRow;
	public LinearLayout bottomRow;
	/**
	 * Index in this list is the visible row number; bindVisibility rebuilds it on every bind.
	 */
	public List<LinearLayout> rowContainers;
	public PhotoTextGroup group;

	PhotoViewHolder(PhotoGroupAdapter adapter) {
		this.owner = adapter;
		rowContainers = new ArrayList<LinearLayout>();
	}
}
