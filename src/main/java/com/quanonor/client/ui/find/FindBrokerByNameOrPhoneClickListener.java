/*
 * Search-button handler for the name-or-phone broker search: it trims the input text and then
 * either starts a search or shows an error.
 */
package com.quanonor.client.ui.find;

import android.view.View;

import com.quanonor.client.util.AndroidUtils;

class FindBrokerByNameOrPhoneClickListener implements View.OnClickListener {
  final FindBrokerByNameOrPhoneUI ui;
  
  FindBrokerByNameOrPhoneClickListener(FindBrokerByNameOrPhoneUI paramFindBrokerByNameOrPhoneUI) {
    ui = paramFindBrokerByNameOrPhoneUI;
  }
  
  @Override
  public void onClick(View paramView) {
    String text = ui.searchBar.searchInput.getText().toString().trim();
    // A search starts only for non-empty text while ui.searching is false; non-empty text typed
    // during a search is silently ignored.
    if ((text != null) && (!text.equals("")) && (!ui.searching)) {
      ui.progressDialog = AndroidUtils.showProgressDialog(ui.getContext(), "加载中...");
      ui.search(text);
    } else if ((text == null) || (text.equals(""))) {
      ui.showError("请输入经纪人姓名或电话");
    }
  }
}
