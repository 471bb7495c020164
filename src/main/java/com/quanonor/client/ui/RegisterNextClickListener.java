package com.quanonor.client.ui;

import android.view.View;

/**
 * Forwards the next click to the UI's onNextClick handler.
 */
class RegisterNextClickListener implements View.OnClickListener {
  final RegisterUI_ ui;

  RegisterNextClickListener(RegisterUI_ ui) {
    this.ui = ui;
  }

  @Override
  public void onClick(View view) {
    this.ui.onNextClick();
  }
}
