/*
 * Row binder for district items. On a view's first use, the base getHolder creates a
 * DistrictViewHolder, initHolder looks up the name and check views, and bindItem writes the
 * district name into the check view. The base class is used raw, so it calls the Object overloads,
 * which cast and forward to the typed ones.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.District;

import org.androidannotations.annotations.EBean;

@EBean
public class DistrictAdapter2 extends ViewHolderAdapter {

  DistrictViewHolder holder;

  public DistrictAdapter2(Context context) {
    super(context);
  }

  protected DistrictViewHolder newHolder() {
    return new DistrictViewHolder();
  }

  protected void initHolder(View v, DistrictViewHolder holder) {
    // Remembers the most recently initialized holder.
    this.holder = holder;
    holder.nameView = (TextView) v.findViewById(R.id.name);
    holder.checkBox = (CheckedTextView) v.findViewById(R.id.districtCheck);
    // This tags the view with the check view, but getHolder overwrites the tag with the holder
    // right after bindViewHolder returns.
    v.setTag(holder.checkBox);
  }

  @Override
  protected void bindViewHolder(View view, Object holder) {
    initHolder(view, (DistrictViewHolder) holder);
  }

  protected void bindItem(DistrictViewHolder holder, District district) {
    holder.checkBox.setText(district.name);
    if(district.isChecked) {
      holder.nameView.setVisibility(View.VISIBLE);
      holder.checkBox.setSelected(true);
    }
  }

  @Override
  protected void bindItem(Object holder, Object item) {
    bindItem((DistrictViewHolder) holder, (District) item);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_district;
  }

  @Override
  protected Object createHolder() {
    return newHolder();
  }

}
