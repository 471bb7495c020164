/*
 * Forwards a tap on the property broker list to ui.onBrokerClick with the tapped position,
 * discarding the clicked view and row id.
 */
package com.quanonor.client.ui.find;

import android.view.View;
import android.widget.AdapterView;

class FindBrokerByPropertyItemClickListener implements AdapterView.OnItemClickListener {
  final FindBrokerByPropertyUI_ ui;
  
  FindBrokerByPropertyItemClickListener(FindBrokerByPropertyUI_ paramFindBrokerByPropertyUI_) {
    ui = paramFindBrokerByPropertyUI_;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    ui.onBrokerClick(paramInt);
  }
}
