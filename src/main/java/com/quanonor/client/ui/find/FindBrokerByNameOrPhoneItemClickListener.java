/*
 * Routes a tap on the name-or-phone result list to ui.onPhoneClick with the tapped position; the
 * clicked view and row id are not used.
 */
package com.quanonor.client.ui.find;

import android.view.View;
import android.widget.AdapterView;

class FindBrokerByNameOrPhoneItemClickListener implements AdapterView.OnItemClickListener {
  final FindBrokerByNameOrPhoneUI_ ui;
  
  FindBrokerByNameOrPhoneItemClickListener(FindBrokerByNameOrPhoneUI_ paramFindBrokerByNameOrPhoneUI_) {
    ui = paramFindBrokerByNameOrPhoneUI_;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    ui.onPhoneClick(paramInt);
  }
}
