/*
 * Loads properties on every edit that leaves non-empty trimmed text in the PropertySelect2UI
 * search input, and shows the clear button; empty text instead restores the hint and hides the
 * clear button.
 */
package com.quanonor.client.ui.find;

import android.text.Editable;
import android.text.TextWatcher;

class PropertySearchTextWatcher implements TextWatcher {
  final PropertySelect2UI ui;
  
  PropertySearchTextWatcher(PropertySelect2UI paramPropertySelect2UI) {
    ui = paramPropertySelect2UI;
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable) {
    String text = paramEditable.toString().trim();
    if ((text == null) || (text.equals(""))) {
      ui.searchView.searchInput.setHint("你可以输入小区名首字母");
      ui.searchView.clearButton.setVisibility(8);
      return;
    }
    // Unlike the search button, this path shows no progress dialog and does not compare the text
    // with ui.searchKeyword.
    ui.loadProperties(text);
    ui.searchView.clearButton.setVisibility(0);
  }
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
