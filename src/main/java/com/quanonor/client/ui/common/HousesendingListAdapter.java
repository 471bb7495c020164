/*
 * Lists ClientHousesending items like the district list, with one row per position built through
 * itemBinder and kept in the position cache. setDateMode passes a flag to the binder that shows or
 * hides each row's creation date.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.domain.ClientHousesending;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class HousesendingListAdapter extends ViewCachingListAdapter<ClientHousesending> {

    @Bean
    HousesendingItemBinder itemBinder;

    public HousesendingListAdapter(Context context) {
        super(context);
    }

    /**
     * -1 hides creation dates and any other value shows them; rows already cached keep their old
     * state until setItems clears the cache.
     */
    public void setDateMode(int dateMode) {
        itemBinder.showCreationDate = dateMode;
    }

    @Override
    public long getItemId(int position) {
        // -1 for an out-of-range position or a null item, since the exception is swallowed.
        long id = -1;
        try {
            ClientHousesending sending = (ClientHousesending)getItem(position);
            id = sending.id;
        } catch (Exception e) {
        }
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Try to reuse the view.
        View currentView = super.getCachedView(position);

        if (currentView == null) {
            ClientHousesending sending = getItem(position);
            // Inflate a new view
            currentView = itemBinder.getView(null, sending);
            // Only non-null views are cached, so a failed build is retried on the next call.
            if (currentView != null) {
                super.cacheView(position, currentView);
            }
        }
        return currentView;
    }

}
