/*
 * Holds a VerifycodeResult and, when run, passes it to
 * RegisterPhoneUI_.invokeSuperHandleVerifyCodeResult on the thread running this task.
 * RuntimeExceptions are logged under the RegisterPhoneUI_ tag and swallowed.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.api.result.VerifycodeResult;

class RegisterPhoneVerifyRunnable implements Runnable {
    final RegisterPhoneUI_ owner;
    private final VerifycodeResult val$result;

    RegisterPhoneVerifyRunnable(RegisterPhoneUI_ registerPhoneUI, VerifycodeResult verifycodeResult) {
        this.owner = registerPhoneUI;
        this.val$result = verifycodeResult;
    }

    @Override
    public void run() {
        try {
            RegisterPhoneUI_.invokeSuperHandleVerifyCodeResult(this.owner, this.val$result);
        } catch (RuntimeException e) {
            Log.e("RegisterPhoneUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
