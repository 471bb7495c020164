package com.quanonor.client.ui;

import android.view.View;

/**
 * Forwards the back click to the UI's onBackPressed.
 */
class RegisterBackClickListener implements View.OnClickListener {
  final RegisterUI_ ui;

  RegisterBackClickListener(RegisterUI_ ui) {
    this.ui = ui;
  }

  @Override
  public void onClick(View view) {
    this.ui.onBackPressed();
  }
}
