/*
 * Forwards a tap on the area broker list to ui.onBrokerClick with the tapped position; the clicked
 * view and row id are ignored.
 */
package com.quanonor.client.ui.find;

import android.view.View;
import android.widget.AdapterView;

class FindBrokerByAreaItemClickListener implements AdapterView.OnItemClickListener {
  final FindBrokerByAreaUI_ ui;
  
  FindBrokerByAreaItemClickListener(FindBrokerByAreaUI_ paramFindBrokerByAreaUI_) {
    ui = paramFindBrokerByAreaUI_;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    ui.onBrokerClick(paramInt);
  }
}
