/*
 * Handles the two buttons of a checkbox dialog on FindBrokerUI. The positive button only closes
 * the dialog. The negative button stores the checkbox state through titleBarHelper, opens
 * NearbyBrokerUI_ whichever way the box was set, and only then dismisses the dialog.
 */
package com.quanonor.client.ui.find;

import com.quanonor.client.ui.common.dialog.CheckBoxDialog;
import com.quanonor.client.ui.common.dialog.CheckBoxDialogListener;

class FindBrokerDialogCallback implements CheckBoxDialogListener {
  private final CheckBoxDialog dialog;
  
  final FindBrokerUI ui;
  
  FindBrokerDialogCallback(FindBrokerUI paramFindBrokerUI, CheckBoxDialog paramCheckBoxDialog) {
    ui = paramFindBrokerUI;
    dialog = paramCheckBoxDialog;
  }
  
  @Override
  public void onNegative() {
    // Remember the checkbox state before opening the nearby brokers screen
    if (dialog.checkBox.isChecked()) {
      ui.titleBarHelper.getNearbyBroker().put(true);
    } else {
      ui.titleBarHelper.getNearbyBroker().put(false);
    }
    NearbyBrokerUI_.intentBuilder(ui.getContext())
    .start();
    dialog.dismiss();
  }
  
  @Override
  public void onPositive() {
    dialog.dismiss();
  }
}
