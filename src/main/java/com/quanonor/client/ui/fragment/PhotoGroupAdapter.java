/*
 * Adapter for a list of photo groups. Each row shows a description and up to two rows of four
 * square thumbnails. getView reuses or inflates the row view and its PhotoViewHolder. It then
 * resolves the group's Pic list, sets description and visibility, and loads images. Visibility
 * comes first, because it rebuilds the holder's rowContainers that PhotoClickListener reads. A
 * single listener instance is shared by every cell.
 */
package com.quanonor.client.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

class PhotoGroupAdapter extends ViewCachingListAdapter<PhotoTextGroup> {
	final PhotoGroupFragment owner;
	PhotoClickListener clickListener;
	int itemWidth;
	int itemHeight;

	public PhotoGroupAdapter(PhotoGroupFragment fragment, Context context) {
		super(context);
		this.owner = fragment;
		DisplayMetrics dm = AndroidUtils.getDisplayMetrics((Activity) context);
		// Four cells share the screen width less 20dp. For example, 1080px at density 3 gives
		// (1080 − 60) / 4 = 255px per cell, and the height is the same so cells are square.
		itemWidth = (int) ((dm.widthPixels - dm.density * 20) / 4f);
		itemHeight = itemWidth;
		clickListener = new PhotoClickListener(this);
	}

	private void bindDescription(PhotoViewHolder holder,
			PhotoTextGroup photoGroup) {
		if (photoGroup.description != null && !photoGroup.description.equals("")) {
			holder.descriptionView.setVisibility(View.VISIBLE);
			holder.descriptionView.setText(photoGroup.description);
		} else {
			holder.descriptionView.setVisibility(View.GONE);
		}

	}

	private void bindTopRow(PhotoViewHolder holder, ArrayList<Pic> photos) {
		int n = photos.size();
		for (int i = 0; i < n && i != 8; i++) {
			loadTopImage(holder, photos, i);
		}
	}

	private void loadTopImage(PhotoViewHolder holder, ArrayList<Pic> photos,
			int i) {
		ImageView img = (ImageView) holder.topRow.getChildAt(i);

		String url = imageUrlOf(photos.get(i));
		if (url == null || img == null) {
			return;
		}
		if (!url.substring(0, 4).equals("http")) {
			ImageLoader.getInstance().displayImage(url, img);
		} else {
			ImageDisplay.displayImageSimple(url, AndroidUtils.dpToPx(100),
					AndroidUtils.dpToPx(100), img, R.drawable.f_default);

		}
	}

	private PhotoViewHolder holderOf(View view) {
		return AndroidUtils.getViewTag(view, PhotoViewHolder.class);
	}

	private void bindBottomRow(PhotoViewHolder holder, ArrayList<Pic> photos) {
		// Bottom-row cells hold photos from index 4 onward, so with 6 photos this loop loads cells
		// 0 and 1 from photos 4 and 5.
		int n = photos.size() - 4;
		for (int i = 0; i < n && i != 4; i++) {
			loadBottomImage(holder, photos, i);
		}
	}

	private void loadBottomImage(PhotoViewHolder holder, ArrayList<Pic> photos,
			int i) {
		ImageView img = (ImageView) holder.bottomRow.getChildAt(i);

		String url = imageUrlOf(photos.get(i + 4));
		if (!url.substring(0, 4).equals("http")) {
			ImageLoader.getInstance().displayImage(url, img);
		} else {
			ImageDisplay.displayImageSimple(url, AndroidUtils.dpToPx(100),
					AndroidUtils.dpToPx(100), img, R.drawable.f_default);

		}
	}

	private void bindVisibility(PhotoViewHolder holder, ArrayList<Pic> photos) {
		int nTopRow, nBottomRow;
		// recycled views keep the rows of their previous item
		holder.rowContainers.clear();
		// The top row is shown for one or more photos and the bottom row for more than four. A row
		// is added to rowContainers only when shown, so the list index equals the row number used
		// in click math.
		if (photos.size() > 0) {
			holder.rowContainers.add(holder.topRow);
			nTopRow = View.VISIBLE;
			if (photos.size() > 4) {
				nBottomRow = View.VISIBLE;
				holder.rowContainers.add(holder.bottomRow);
			} else {
				nBottomRow = View.GONE;
			}
		} else {
			nTopRow = View.GONE;
			nBottomRow = View.GONE;
		}

		holder.topRow.setVisibility(nTopRow);
		holder.bottomRow.setVisibility(nBottomRow);

		for (int i = 0; i < 4; i++) {
			setTopVisibility(holder, photos, i);
		}

		for (int i = 0; i < 4; i++) {
			setBottomVisibility(holder, photos, i);
		}

	}

	private void setTopVisibility(PhotoViewHolder holder,
			ArrayList<Pic> photos, int i) {
		int n = photos.size();
		if (n > 0) {
			if (n > i) {
				holder.topRow.getChildAt(i).setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE, not GONE, keeps the empty slots' space so filled cells stay at their
				// fixed widths. With 6 photos, the top row shows all four and the bottom row shows
				// two.
				holder.topRow.getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setBottomVisibility(PhotoViewHolder holder,
			ArrayList<Pic> photos, int i) {
		int n = photos.size() - 4;
		if (n > 0) {
			if (n > i) {
				holder.bottomRow.getChildAt(i).setVisibility(View.VISIBLE);
			} else {
				holder.bottomRow.getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Inflates only when there is no recycled view. Sizing, listener wiring and the holder tag
	 * happen once per inflated view, and later binds reuse them.
	 */
	View obtainView(View convertView) {
		View v = convertView;
		if (v == null) {
			PhotoViewHolder holder = new PhotoViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(R.layout.photo_group, null);

			holder.descriptionView = (TextView) v.findViewById(R.id.photoText);
			holder.topRow = (LinearLayout) v.findViewById(R.id.topRow);
			sizeRow(holder.topRow);
			holder.bottomRow = (LinearLayout) v.findViewById(R.id.bottomRow);
			sizeRow(holder.bottomRow);

			bindClickListeners(holder);

			v.setTag(holder);
		}
		return v;
	}

	String imageUrlOf(Pic photo) {
		String imageUrl;
		// A file name containing ".imgcache" means a locally cached file and becomes a file URI.
		// Otherwise a 100×100 server URL is built from the guid.
		if (photo.fileName != null
				&& !photo.fileName.equals("")
				&& photo.fileName.indexOf(".imgcache") != -1) {
			imageUrl = Uri.fromFile(new File(photo.fileName)).toString();
		} else {
			imageUrl = ImageDisplay.buildImageUrl(photo.guid, 100, 100);
		}
		return imageUrl;
	}

	/**
	 * A non-empty comma list in photos takes priority: "a,b,c" gives three Pics with only the guid
	 * set. With no list and a positive id, the service is queried instead. Any exception is
	 * printed, and the list built so far is returned, possibly empty.
	 */
	ArrayList<Pic> picsOf(PhotoTextGroup pic) {
		ArrayList<Pic> photos = new ArrayList<Pic>();
		try {
			if ((pic.photos == null || pic.photos.equals(""))
					&& pic.id > 0)
				photos = owner.picService.queryPicsByGroup(pic.id);

			if (pic.photos != null && !pic.photos.equals("")) {
				photos = new ArrayList<Pic>();
				String names = pic.photos;
				String[] guids = names.split(",");
				for (int i = 0; i < guids.length; i++) {
					Pic photo = new Pic();
					photo.guid = guids[i];
					photos.add(photo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return photos;
	}

	/**
	 * Assumes each row layout has at least four children; their layout params are changed in place
	 * before the view is attached.
	 */
	void sizeRow(LinearLayout row) {
		for (int i = 0; i < 4; i++) {
			ViewGroup.LayoutParams layoutParams = row.getChildAt(i)
					.getLayoutParams();
			layoutParams.width = itemWidth;
			layoutParams.height = itemHeight;
		}
	}

	void bindClickListeners(PhotoViewHolder holder) {
		for (int i = 0; i < 4; i++) {
			View img = holder.topRow.getChildAt(i);
			img.setOnClickListener(clickListener);
			// Tags each cell with the holder so PhotoClickListener can reach the rows and group
			// from the clicked view.
			img.setTag(holder);
		}

		for (int i = 0; i < 4; i++) {
			View img = holder.bottomRow.getChildAt(i);
			img.setOnClickListener(clickListener);
			img.setTag(holder);
		}
	}

	@Override
	public long getItemId(int position) {
		long id;
		try {
			PhotoTextGroup photoGroup = getItem(position);
			id = photoGroup.id;
		} catch (Exception e) {
			// Any failure while reading the item gives −1 instead of an exception.
			id = -1;
		}
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = obtainView(convertView);
		PhotoViewHolder holder = holderOf(v);
		PhotoTextGroup photoGroup = getItem(position);
		// Stored on the holder so a later click opens the group this recycled view currently
		// shows.
		holder.group = photoGroup;
		ArrayList<Pic> photos = picsOf(photoGroup);
		bindDescription(holder, photoGroup);
		bindVisibility(holder, photos);
		bindTopRow(holder, photos);
		bindBottomRow(holder, photos);
		return v;
	}
}
