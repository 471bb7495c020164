/*
 * Binds DistrictVo items to list_item_district rows through the ViewHolderAdapter hooks.
 * createHolder makes an empty holder, and bindViewHolder fills it with the row's three views.
 * bindItem writes one district into the holder, showing a header above the name for some types.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.DistrictVo;

import org.androidannotations.annotations.EBean;

@EBean
public class DistrictItemBinder extends ViewHolderAdapter<DistrictVo, DistrictItemHolder> {

    DistrictItemHolder holder;

    public DistrictItemBinder(Context context) {
        super(context);
    }

    @Override
    protected DistrictItemHolder createHolder() {
        return new DistrictItemHolder();
    }

    @Override
    protected void bindViewHolder(View rootView, DistrictItemHolder holder) {
        // Keeps only the last holder bound; each row's bind overwrites it.
        this.holder = holder;
        holder.container = (LinearLayout)rootView.findViewById(R.id.labelContainer);
        holder.label = (TextView)rootView.findViewById(R.id.label);
        holder.name = (CheckedTextView)rootView.findViewById(R.id.name);
    }

    @Override
    protected void bindItem(DistrictItemHolder holder, DistrictVo district) {
        // Types 1 and 2 each show the header with their own fixed label; any other type hides it
        // with GONE, so it takes no space. Example: type 0 shows the name alone.
        if (district.type == 1) {
            holder.container.setVisibility(View.VISIBLE);
            holder.label.setText("需求区域");
        } else if(district.type == 2){
            holder.container.setVisibility(View.VISIBLE);
            holder.label.setText("选择区域");
        } else {
            holder.container.setVisibility(View.GONE);
        }
        holder.name.setText(district.name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_district;
    }

}
