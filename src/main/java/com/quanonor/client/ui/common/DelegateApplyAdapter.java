/*
 * List adapter for UserDelegateApply items that builds each row through delegationAdapter and
 * keeps it per position, so a row is created once and then served from the cache.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.domain.UserDelegateApply;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 委托应用列表适配器
 */
@EBean
public class DelegateApplyAdapter extends
		ViewCachingListAdapter<UserDelegateApply> {
	@Bean
	DelegationApplyAdapter delegationAdapter;

	public DelegateApplyAdapter(Context context) {
		super(context);
	}

	@Override
	public long getItemId(int position) {
		// Any exception while reading the item's id, not just a bad position, yields -1.
		try {
			return getItem(position).id;
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = getCachedView(position);
		if (view == null) {
			view = delegationAdapter.getView(null,
					getItem(position));
			// A null view is not cached, so the next getView for that position asks
			// delegationAdapter again.
			if (view != null) {
				cacheView(position, view);
			}
		}

		return view;
	}
}
