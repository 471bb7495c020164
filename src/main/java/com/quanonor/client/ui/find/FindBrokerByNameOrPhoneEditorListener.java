/*
 * Editor-action handler for the name-or-phone search input, with the same checks as the search
 * button. Trimmed non-empty text starts a search unless ui.searching is set, and empty text shows
 * an error.
 */
package com.quanonor.client.ui.find;

import android.view.KeyEvent;
import android.widget.TextView;

import com.quanonor.client.util.AndroidUtils;

class FindBrokerByNameOrPhoneEditorListener implements TextView.OnEditorActionListener {
  final FindBrokerByNameOrPhoneUI ui;
  
  FindBrokerByNameOrPhoneEditorListener(FindBrokerByNameOrPhoneUI paramFindBrokerByNameOrPhoneUI) {
    ui = paramFindBrokerByNameOrPhoneUI;
  }
  
  @Override
  public boolean onEditorAction(TextView view, int paramInt, KeyEvent paramKeyEvent) {
    String text = ui.searchBar.searchInput.getText().toString().trim();
    if ((text != null) && (!text.equals("")) && (!ui.searching)) {
      ui.progressDialog = AndroidUtils.showProgressDialog(ui.getContext(), "加载中...");
      ui.search(text);
    } else if ((text == null) || (text.equals(""))) {
      ui.showError("请输入经纪人姓名或电话");
    }
    // Returns true for every editor action, so the event counts as handled even when no search was
    // started.
    return true;
  }
}
