/*
 * Click listener shared by all photo cells: any click opens the photo viewer with every photo URL
 * of the detail fragment, whichever cell was tapped.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;

import com.quanonor.client.ui.house.PhotoSeeUI_;
import com.quanonor.client.ui.house.PhotoShowType;

class PhotoClickListener2 implements View.OnClickListener {
	final PhotoGridAdapter adapter;

	PhotoClickListener2(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		PhotoSeeUI_.builder(adapter.detailFragment.getActivity())
				.withGuids(adapter.detailFragment.photoUrls)
				.withShowType(PhotoShowType.PHOTO_PROPERTY).start();
	}

}
