/*
 * Calls onDistrictClicked on the captured FindBrokerUI_ for every click on the attached view.
 */
package com.quanonor.client.ui.find;

import android.view.View;

class FindBrokerClickListener implements View.OnClickListener {
  final FindBrokerUI_ ui;
  
  FindBrokerClickListener(FindBrokerUI_ paramFindBrokerUI_) {
    ui = paramFindBrokerUI_;
  }
  
  @Override
  public void onClick(View paramView) {
    ui.onDistrictClicked();
  }
}
