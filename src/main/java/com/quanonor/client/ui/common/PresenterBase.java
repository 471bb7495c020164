package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.domain.Pic;

import java.util.ArrayList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Grid adapter over a list of pictures; helper builds and binds each cell.
 */
@EBean
public class PresenterBase extends ViewCachingListAdapter<Pic> {

	/**
	 * Injected by AndroidAnnotations.
	 */
	@Bean
	protected PicCacheAdapter helper;

	public PresenterBase(Context context) {
		super(context);
	}

	/**
	 * Keeps the given list itself, so later changes to it show after notifyDataSetChanged.
	 */
	public void setList(ArrayList<Pic> list) {
		setItems(list);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The helper may reuse convertView or build a new cell.
		return helper.getView(convertView, getItem(position));
	}
}
