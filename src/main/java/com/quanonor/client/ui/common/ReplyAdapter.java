/*
 * List adapter for ReplyVo rows: getView returns the row already cached for a position and
 * otherwise asks the injected ReplyItemBinder for a new one, so convertView is never used.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.api.vo.ReplyVo;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class ReplyAdapter extends ViewCachingListAdapter<ReplyVo>{

	@Bean
	ReplyItemBinder binder;
	
	public ReplyAdapter(Context context) {
		super(context);
	}

	@Override
	public long getItemId(int position) {
		// Any exception from the lookup, such as a null item at the position, leaves the id at -1.
		long id = -1;
		try {
			id = getItem(position).id;
		} catch (Exception e) {
		}
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = getCachedView(position);
		if (view == null) {
			ReplyVo item = getItem(position);
			view = binder.getView(null, item);
			// Only a non-null view is cached.
			if (view != null) {
				cacheView(position, view);
			}
		}
		return view;
	}
}
