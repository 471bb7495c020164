/*
 * Lists photo groups, passing each row's view creation and binding to an injected
 * PhotoGroupViewBinder and using a group's id as its item id.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.domain.PhotoTextGroup;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class PhotoGroupAdapter extends ViewCachingListAdapter<PhotoTextGroup> {
    @Bean
    PhotoGroupViewBinder binder;
	
	public PhotoGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Any exception while reading the item or its id, for example from a null group, yields -1
        // instead of propagating.
        long id = -1;
        try {
            PhotoTextGroup photoGroup = getItem(position);
            id = photoGroup.id;
        } catch (Exception e) {
            // falls back to -1
        }
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return binder.getView(view, getItem(position));
    }
	
}
