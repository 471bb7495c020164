/*
 * Click handler that submits the entered code on the RegisterVerifyCodeUI it was built with.
 */
package com.quanonor.client.ui;

import android.view.View;

class VerifyCodeClickListener implements View.OnClickListener {
  final RegisterVerifyCodeUI ui;

  VerifyCodeClickListener(RegisterVerifyCodeUI ui) {
    this.ui = ui;
  }

  @Override
  public void onClick(View view) {
    this.ui.submitCode();
  }
}
