/*
 * When the code field loses focus, checks the entered code with the account service and then
 * updates the send-code button and the countdown from the result.
 */
package com.quanonor.client.ui;

import android.view.View;

import com.quanonor.client.api.result.BaseResult;

class ResetPasswordFocusListener implements View.OnFocusChangeListener {
  final ResetPasswordUI ui;

  ResetPasswordFocusListener(ResetPasswordUI ui) {
    this.ui = ui;
  }

  @Override
  public void onFocusChange(View view, boolean isFocused) {
    if (!isFocused) {
      // Runs the check synchronously inside the focus callback and passes the trimmed input with
      // the constant 12.
      BaseResult result = this.ui.accountService.judgeCode(this.ui.phone, this.ui.codeInput.getText()
          .toString().trim(), 12);
      // Only err 1003 together with ret 3 counts as a wrong code; any other result counts as a
      // pass and cancels the countdown.
      if (result.getErr().intValue() == 1003 && result.getRet().intValue() == 3) {
        this.ui.showToast("验证码错误,请重新输入");
        if (this.ui.sendCodeButton.getText().toString().equals("验证码通过")) {
          this.ui.countDownTimer.start();
        }
        return;
      }

      this.ui.countDownTimer.cancel();
      this.ui.sendCodeButton.setText("验证码通过");
    }
  }
}
