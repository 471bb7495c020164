/*
 * Click handler that submits the registration on the RegisterUI it was built with.
 */
package com.quanonor.client.ui;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
  final RegisterUI ui;

  RegisterClickListener(RegisterUI ui) {
    this.ui = ui;
  }

  @Override
  public void onClick(View view) {
    this.ui.submitRegister();
  }
}
