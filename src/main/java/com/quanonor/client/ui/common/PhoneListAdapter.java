/*
 * Phone list adapter that builds each row once through phoneItemBinder, keeps it cached by
 * position and returns that cached view afterwards; it never uses convertView.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.domain.Phone;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class PhoneListAdapter extends  ViewCachingListAdapter<Phone>  {
	
	@Bean
	PhoneItemBinder phoneItemBinder;
	
	public PhoneListAdapter(Context context) {
		super(context);
	}

	@Override
	public long getItemId(int position) {
		long id = -1;
        try {
            id = getItem(position).id;
        } catch (Exception e) {
        }
        return id;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cached view is returned as it is, without rebinding the current item.
		View view = getCachedView(position);
		if(view == null){
			view = phoneItemBinder.getView(null, getItem(position));
			// A null view is not cached, so the binder is asked again the next time this position
			// is drawn.
			if (view != null) {
				cacheView(position, view);
			}
		}
		return view;
	}
	
}
