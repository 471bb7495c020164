/*
 * Lists DistrictVo items, building each row once through itemBinder and keeping it in the position
 * cache, so the list's recycled view argument is not used.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.api.vo.DistrictVo;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class DistrictListAdapter extends ViewCachingListAdapter<DistrictVo> {

    @Bean
    DistrictItemBinder itemBinder;

    public DistrictListAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 for an out-of-range position, because getItem then gives null and the
        // swallowed field read throws.
        long id = -1;
        try {
            DistrictVo district = (DistrictVo)getItem(position);
            id = district.cityzoneId;
        } catch (Exception e) {
        }
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Reuse the cached view if there is one.
        View vi = super.getCachedView(position);

        if (vi == null) {
            DistrictVo district = getItem(position);
            // Passes null rather than the recycled view, so each position gets a view of its own.
            vi = itemBinder.getView(null, district);
            // A null view is not cached, so the next call for that position tries again.
            if (vi != null) {
                super.cacheView(position, vi);
            }
        }

        return vi;
    }

}
