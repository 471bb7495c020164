/*
 * Renders each PhotoTextGroup as a row of four square image cells, each a quarter of the screen
 * width. getView reuses or inflates a row and turns the group into a list of Pic, taken from pics
 * or split from the comma-separated photos string. It shows the first row only when there are
 * photos, hides the label and second row, and loads an image into each filled cell. Every cell
 * shares one click listener that opens the full photo viewer.
 */
package com.quanonor.client.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.domain.Pic;
import com.quanonor.client.ui.common.ViewCachingListAdapter;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.ImageDisplay;

import java.util.ArrayList;

class PhotoGridAdapter extends ViewCachingListAdapter<PhotoTextGroup> {

	final PropertyDetailFragment detailFragment;
	int itemWidth;
	int itemHeight;
	PhotoClickListener2 clickListener;

	public PhotoGridAdapter(PropertyDetailFragment fragment, Context context) {
		super(context);
		detailFragment = fragment;
		DisplayMetrics metrics = AndroidUtils
				.getDisplayMetrics((Activity) context);
		// Four square cells across the screen, less 20dp of padding
		itemWidth = (int) ((metrics.widthPixels - 20 * metrics.density) / 4);
		itemHeight = itemWidth;
		clickListener = new PhotoClickListener2(this);
	}

	private void bindPhotos(PhotoRowHolder photoRowHolder,
			ArrayList<Pic> photos) {
		// Walks every photo, but for indexes past the row's children getChildAt returns null and
		// bindPhoto skips them, so at most four are shown.
		for (int i = 0, len = photos.size(); i < len; i++) {
			bindPhoto(photoRowHolder, photos, i);
		}
	}

	private void bindPhoto(PhotoRowHolder holder, ArrayList<Pic> photos,
			int index) {
		ImageView iv = (ImageView) holder.firstRow.getChildAt(index);
		if (photos.get(index) != null && iv != null)
			ImageDisplay.displayImageSimple(photos.get(index).guid, 100, 100,
					iv, R.drawable.notfound);

	}

	private PhotoRowHolder holderOf(View v) {
		return AndroidUtils.getViewTag(v, PhotoRowHolder.class);
	}

	private void bindRow(PhotoRowHolder photoRowHolder,
			ArrayList<Pic> photos) {
		// Starts as a hidden value and becomes VISIBLE only when the group has at least one photo.
		int firstVis = 8;
		if (photos.size() > 0) {
			firstVis = View.VISIBLE;
		}
		photoRowHolder.firstRow.setVisibility(firstVis);
		photoRowHolder.secondRow.setVisibility(View.GONE);

		int columnCount = 4;
		for (int i = 0; i < columnCount; i++) {
			showSlot(photoRowHolder, photos, i);
		}
	}

	private void showSlot(PhotoRowHolder photoRowHolder,
			ArrayList<Pic> photos, int column) {
		int numPhotos = photos.size();
		if (numPhotos > 0) {
			// Example: two photos make cells 0 and 1 visible and cells 2 and 3 INVISIBLE, which
			// keeps their space so the cells stay aligned.
			if (numPhotos > column)
				photoRowHolder.firstRow.getChildAt(column).setVisibility(
						View.VISIBLE);
			else
				photoRowHolder.firstRow.getChildAt(column).setVisibility(
						View.INVISIBLE);
		}
	}

	View createView(View target) {
		// A recycled row already carries its holder as its tag, so only a fresh row is inflated,
		// sized and wired.
		if (target == null) {
			PhotoRowHolder holder = new PhotoRowHolder(this);
			target = LayoutInflater.from(context).inflate(R.layout.photo_text_item, null);
			holder.labelText = (TextView) target.findViewById(R.id.labelText);
			holder.firstRow = (LinearLayout) target
					.findViewById(R.id.firstRow);
			sizeChildren(holder.firstRow);
			holder.secondRow = (LinearLayout) target
					.findViewById(R.id.secondRow);
			sizeChildren(holder.secondRow);
			bindClicks(holder);
			target.setTag(holder);
		}
		return target;
	}

	ArrayList<Pic> toPics(PhotoTextGroup group) {
		ArrayList<Pic> photos = new ArrayList<Pic>();
		// pics wins when present; otherwise a non-empty photos string such as "a,b" becomes two
		// Pic entries with guids a and b.
		if (group.pics != null) {
			photos.addAll(group.pics);
		} else if (group.photos != null && !group.photos.equals("")) {
			String[] urls = group.photos.split(",");
			for (int i = 0; i < urls.length; i++) {
				Pic p = new Pic();
				p.guid = urls[i];
				photos.add(p);
			}
		}

		return photos;
	}

	void sizeChildren(LinearLayout row) {
		// Assumes each row has at least four children; each gets the square cell size in its
		// existing layout params.
		for (int i = 0, len = 4; i < len; i++) {
			ViewGroup.LayoutParams params = row.getChildAt(i)
					.getLayoutParams();
			params.width = itemWidth;
			params.height = itemHeight;
		}
	}

	void bindClicks(PhotoRowHolder holder) {
		for (int i = 0, len = 4; i < len; i++) {
			View view = holder.firstRow.getChildAt(i);
			view.setOnClickListener(clickListener);
			view.setTag(holder);
		}
	}

	@Override
	public long getItemId(int position) {
		// Returns -1 when the item or its id cannot be read.
		long id = -1;
		try {
			id = getItem(position).id;
		} catch (Exception e) {

		}
		return id;
	}

	@Override
	public View getView(int position, View target, ViewGroup parent) {
		View view = createView(target);
		PhotoRowHolder holder = holderOf(view);
		PhotoTextGroup group = getItem(position);
		holder.group = group;
		// The label and second row are hidden on every bind, so recycled rows never show stale
		// content.
		holder.labelText.setVisibility(View.GONE);
		holder.secondRow.setVisibility(View.GONE);

		ArrayList<Pic> photos = toPics(group);

		bindRow(holder, photos);
		bindPhotos(holder, photos);
		return view;
	}

}
