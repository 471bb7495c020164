package com.quanonor.client.ui;

import android.view.View;

/**
 * Forwards the click on the avatar to the UI's onAvatarClick, which opens the photo dialog.
 */
class RegisterNextClickListener implements View.OnClickListener {
  final RegisterUI_ ui;

  RegisterNextClickListener(RegisterUI_ ui) {
    this.ui = ui;
  }

  @Override
  public void onClick(View view) {
    this.ui.onAvatarClick();
  }
}
