/*
 * Adapter for a grid of photo thumbnails built from PicCache items in add_photo_item rows. After
 * injection, initItemWidth derives a square cell size from the screen width and the column count.
 * bindHolderViews applies that size to each new row's icon. bindPicCache picks an image source and
 * tags the badge with the PicCache, so the shared itemClickListener can identify it.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.PicCache;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.ImageDisplay;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.springframework.util.StringUtils;

@EBean
public class PicCacheAdapter extends ViewHolderAdapter
{
	
	/**
	 * Read only in initItemWidth, so changing it affects the cell size only if done before
	 * injection completes.
	 */
	int columns = 4;
	@RootContext
	Activity activity;
	private int itemWidth;
	private int computedWidth;
	
	public PicCacheAdapter(Context context) {
		super(context);
	}

	/**
	 * Created once per adapter; it gets each item's PicCache through the badge's tag.
	 */
	View.OnClickListener itemClickListener = new PhotoPickClickListener(this);
	
	@AfterInject
	void initItemWidth() {
		DisplayMetrics displayMetrics = AndroidUtils.getDisplayMetrics(activity);
		// Leaves a 4 dp gap around every column, giving columns + 1 gaps. Example: 1080 px wide at
		// density 3 with 4 columns gives 4*3*5 = 60 px of padding, and (1080 - 60) / 4 = 255 px
		// per cell.
		float horizontalPadding = 4 * displayMetrics.density * (columns + 1); 
		computedWidth = (int) ((displayMetrics.widthPixels - horizontalPadding) / columns);
		itemWidth = computedWidth;
	}
	
	protected void bindHolderViews(View convertView, ImageHolder holder) {
		holder.icon = (ImageView) convertView.findViewById(R.id.icon);
		holder.badgeIcon = (ImageView) convertView.findViewById(R.id.badge);
		
        // Both dimensions get the same value so each cell is square; the layout params are changed
        // in place.
        holder.icon.getLayoutParams().height = itemWidth;
        holder.icon.getLayoutParams().width = itemWidth;

	}

	@Override
	protected void bindViewHolder(View convertView, Object holder) {
		bindHolderViews(convertView, (ImageHolder) holder);
	}
	
	protected void bindPicCache(ImageHolder holder, PicCache picCache) {		
		holder.badgeIcon.setTag(picCache);
		
		holder.badgeIcon.setOnClickListener(itemClickListener);
		// Sources are tried in order: the local filePhoto path, then a fileName containing
		// ".imgcache", then a non-blank guid. Each is requested at 76 dp square with notfound as
		// the fallback. If none applies, the icon is not reloaded and keeps what the row showed
		// before.
		if (picCache.filePhoto != null) {
			ImageDisplay.displayImageSimple(picCache.filePhoto.getAbsolutePath(), AndroidUtils.dpToPx(76), AndroidUtils.dpToPx(76), 
					holder.icon, R.drawable.notfound);
		} else if (picCache.fileName != null && !picCache.fileName.equals("") && picCache.fileName.indexOf(".imgcache") != -1) {
			ImageDisplay.displayImageSimple(picCache.fileName, AndroidUtils.dpToPx(76), AndroidUtils.dpToPx(76), 
					holder.icon, R.drawable.notfound);
		} else if (StringUtils.hasText(picCache.guid)) {			
			ImageDisplay.displayImageSimple(picCache.guid, AndroidUtils.dpToPx(76), AndroidUtils.dpToPx(76), 
					holder.icon, R.drawable.notfound);
		}		
	}

	@Override
	protected void bindItem(Object holder, Object item) {
		bindPicCache((ImageHolder) holder, (PicCache) item);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.add_photo_item;
	}

	protected ImageHolder newImageHolder() {
		return new ImageHolder();
	}

	@Override
	protected Object createHolder() {
		return newImageHolder();
	}

}
