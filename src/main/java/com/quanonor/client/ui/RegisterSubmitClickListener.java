package com.quanonor.client.ui;

import android.view.View;

/**
 * Forwards the submit click to the UI's submitRegister.
 */
class RegisterSubmitClickListener implements View.OnClickListener {
  final RegisterUI_ ui;

  RegisterSubmitClickListener(RegisterUI_ ui) {
    this.ui = ui;
  }

  @Override
  public void onClick(View view) {
    this.ui.submitRegister();
  }
}
