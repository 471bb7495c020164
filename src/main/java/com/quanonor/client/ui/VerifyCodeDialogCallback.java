/*
 * Handles the two buttons of the verify-code retry dialog. The first only dismisses the dialog.
 * The second opens the login screen with the phone number as user name and then closes this
 * screen.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.common.dialog.SimpleChoiceDialogListener;

class VerifyCodeDialogCallback implements SimpleChoiceDialogListener {
  final RegisterVerifyCodeUI ui;

  VerifyCodeDialogCallback(RegisterVerifyCodeUI ui) {
    this.ui = ui;
  }

  @Override
  public void onFirst() {
    this.ui.retryDialog.dismiss();
  }

  @Override
  public void onSecond() {
    LoginUIIntentBuilder loginIntentBuilder = LoginUI_.createBuilder(this.ui.getActivityContext());
    loginIntentBuilder.withUserName(this.ui.phone);
    // Dismisses the dialog before finishing, so that it does not stay attached to an activity that
    // is closing.
    this.ui.retryDialog.dismiss();
    loginIntentBuilder.start();
    this.ui.finish();
  }
}
