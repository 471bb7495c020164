/*
 * Search-button handler for PropertySelect2UI. Empty trimmed input, or input equal to
 * ui.searchKeyword, shows an error and stops; any other text shows a progress dialog and loads
 * matching properties.
 */
package com.quanonor.client.ui.find;

import android.view.View;

import com.quanonor.client.util.AndroidUtils;

class PropertySearchClickListener implements View.OnClickListener {
  final PropertySelect2UI ui;
  
  PropertySearchClickListener(PropertySelect2UI paramPropertySelect2UI) {
    ui = paramPropertySelect2UI;
  }
  
  @Override
  public void onClick(View paramView) {
    String text = ui.searchView.searchInput.getText().toString().trim();
    if ((text == null) || (text.equals("")) || (ui.searchKeyword.equals(text))) {
      ui.showError("请输入小区关键字");
      return;
    }
    ui.progressDialog = AndroidUtils.showProgressDialog(ui.getContext(), "加载中...");
    ui.loadProperties(text);
  }
}
