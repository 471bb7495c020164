/*
 * Holds a code and a phone number and passes them, code first, to the UI's verifyCode when run;
 * runtime exceptions are logged under the RegisterVerifyCodeUI_ tag.
 */
package com.quanonor.client.ui;

import android.util.Log;

class VerifyCodeTwoStringRunnable implements Runnable {
    final RegisterVerifyCodeUI_ ui;
    private final String code;
    private final String phone;
    
    VerifyCodeTwoStringRunnable(final RegisterVerifyCodeUI_ ui, final String code, final String phone) {
        this.ui = ui;
        this.code = code;
        this.phone = phone;
    }
    
    @Override
    public void run() {
        try {
            this.ui.verifyCode(this.code, this.phone);
        }catch (RuntimeException e) {
            Log.e("RegisterVerifyCodeUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
