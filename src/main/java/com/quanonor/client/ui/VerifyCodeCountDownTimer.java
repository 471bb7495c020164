/*
 * Countdown shown on the resend view: each tick shows the whole seconds remaining, and on finish
 * the view gets a fixed label back.
 */
package com.quanonor.client.ui;

import com.quanonor.client.R;

import android.os.CountDownTimer;

class VerifyCodeCountDownTimer extends CountDownTimer {
  final RegisterVerifyCodeUI ui;

  public VerifyCodeCountDownTimer(RegisterVerifyCodeUI ui, long millisInFuture,
      long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.ui = ui;
  }

  @Override
  public void onFinish() {
    this.ui.resendView.setText("重新发送");
    // Restores the password_button background along with the label, so the view looks active
    // again.
    this.ui.resendView.setBackgroundResource(R.drawable.password_button);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division truncates, so 4500 ms left shows 4.
    this.ui.resendView.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000))
        .toString());
  }
}
