/*
 * Slide callback shared by every row of one ThreadGroupAdapter. When a different row reports, it
 * closes the previously opened row, and it records the reporting view as open when the position
 * argument is 2.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.ui.fragment.ItemClickCallback;
import com.quanonor.client.ui.fragment.SlideView;

class ThreadSlideListener implements ItemClickCallback {
	final ThreadGroupAdapter adapter;

	ThreadSlideListener(ThreadGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(View v, int position) {
		// keep only one item slid open at a time
		if (adapter.openedSlideView != null
				&& adapter.openedSlideView != v) {
			adapter.openedSlideView.close();
		}

		if (position == 2) {
			adapter.openedSlideView = (SlideView) v;
		}
	}
}
