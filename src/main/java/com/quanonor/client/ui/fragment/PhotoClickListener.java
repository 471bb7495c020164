/*
 * Opens the photo viewer at the cell the user tapped. Each cell's tag is its row's holder, so the
 * listener finds the tapped view among the holder's visible rows. The flat index is row × 4 +
 * column. The viewer is started for the holder's current group.
 */
package com.quanonor.client.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.quanonor.client.ui.house.PhotoSeeUI_;
import com.quanonor.client.ui.house.PhotoShowType;

class PhotoClickListener implements OnClickListener {
	final PhotoGroupAdapter adapter;

	PhotoClickListener(PhotoGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		PhotoViewHolder holder = (PhotoViewHolder) v.getTag();
		int indexClicked = 0;
		int rows = holder.rowContainers.size();
		boolean done = false;
		// Scans only rowContainers, which bindVisibility rebuilds with the visible rows; the done
		// flag stops the outer loop once a match is found.
		for (int row = 0; row < rows; row++) {
			LinearLayout container = holder.rowContainers.get(row);
			int n = container.getChildCount();
			if (done)
				break;
			for (int i = 0; i < n; i++) {
				View child = container.getChildAt(i);
				if (v == child) {
					done = true;
					// Every row has four cells, so the second row's third cell gives 1 × 4 + 2 =
					// 6.
					indexClicked = row * 4 + i;
					break;
				}
			}
		}
		Context context = adapter.owner.getActivity();
		PhotoSeeUI_.builder(context).withIndex(indexClicked).withPhotoTextGroupId(holder.group.id)
				.withDes(holder.group.description).withShowType(PhotoShowType.PHOTO_PROPERTY)
				.start();
	}
}
