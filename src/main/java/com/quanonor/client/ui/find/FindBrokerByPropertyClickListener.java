/*
 * Opens the filter popup on FindBrokerByPropertyUI on every click of the attached view; the
 * clicked view itself is ignored.
 */
package com.quanonor.client.ui.find;

import android.view.View;

class FindBrokerByPropertyClickListener implements View.OnClickListener {
  final FindBrokerByPropertyUI ui;
  
  FindBrokerByPropertyClickListener(FindBrokerByPropertyUI paramFindBrokerByPropertyUI) {
    ui = paramFindBrokerByPropertyUI;
  }
  
  @Override
  public void onClick(View paramView) {
    ui.showFilterPopup();
  }
}
