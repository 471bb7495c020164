/*
 * Keeps the search bar's clear button in step with the input. After each edit the text is trimmed;
 * the button is hidden when only whitespace remains and shown otherwise.
 */
package com.quanonor.client.ui.find;

import android.text.Editable;
import android.text.TextWatcher;

class FindBrokerByNameOrPhoneTextWatcher implements TextWatcher {
  final FindBrokerByNameOrPhoneUI ui;
  
  FindBrokerByNameOrPhoneTextWatcher(FindBrokerByNameOrPhoneUI paramFindBrokerByNameOrPhoneUI) {
    ui = paramFindBrokerByNameOrPhoneUI;
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable) {
    String text = paramEditable.toString().trim();
    if ((text == null) || (text.equals(""))) {
      // 8 is View.GONE, so the hidden button takes no layout space; the 0 below is View.VISIBLE.
      ui.searchBar.clearButton.setVisibility(8);
      return;
    }
    ui.searchBar.clearButton.setVisibility(0);
  }
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
