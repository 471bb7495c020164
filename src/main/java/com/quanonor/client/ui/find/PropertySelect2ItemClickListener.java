/*
 * Passes the tapped row's item to ui.onPropertyClick; the item comes from the adapter view's own
 * adapter and is cast to Property, so that adapter must return Property items, as
 * PropertyListAdapter does.
 */
package com.quanonor.client.ui.find;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.quanonor.client.domain.Property;

class PropertySelect2ItemClickListener implements AdapterView.OnItemClickListener {
  final PropertySelect2UI_ ui;
  
  PropertySelect2ItemClickListener(PropertySelect2UI_ paramPropertySelect2UI_) {
    ui = paramPropertySelect2UI_;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    ui.onPropertyClick((Property)((Adapter)paramAdapterView.getAdapter()).getItem(paramInt));
  }
}
