/*
 * Click handler that triggers resetPassword on the ResetPasswordUI it was created with.
 */
package com.quanonor.client.ui;

import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
  final ResetPasswordUI ui;

  ResetPasswordClickListener(ResetPasswordUI ui) {
    this.ui = ui;
  }

  @Override
  public void onClick(View view) {
    this.ui.resetPassword();
  }
}
