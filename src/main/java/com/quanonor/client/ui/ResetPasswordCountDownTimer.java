/*
 * Countdown for the send-code button: each tick shows the whole seconds left, and on finish the
 * button shows a fixed prompt text.
 */
package com.quanonor.client.ui;

import android.os.CountDownTimer;

class ResetPasswordCountDownTimer extends CountDownTimer {
  final ResetPasswordUI ui;

  public ResetPasswordCountDownTimer(ResetPasswordUI ui, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.ui = ui;
  }

  @Override
  public void onFinish() {
    this.ui.sendCodeButton.setText("获取验证码");
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division truncates, so 59999 ms left shows 59.
    this.ui.sendCodeButton.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000)).toString());
  }
}
