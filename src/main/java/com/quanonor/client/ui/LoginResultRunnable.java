/*
 * Wraps a LoginResult so LoginUI_.invokeSuperOnLoginResult can run later from whatever queue or
 * thread executes this task. RuntimeExceptions it throws are logged under the LoginUI_ tag and not
 * rethrown.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.api.result.LoginResult;

class LoginResultRunnable implements Runnable {
    final LoginUI_ owner;
    private final LoginResult val$result;

    LoginResultRunnable(LoginUI_ loginUI, LoginResult loginResult) {
        this.owner = loginUI;
        this.val$result = loginResult;
    }

    @Override
    public void run() {
        try {
            LoginUI_.invokeSuperOnLoginResult(this.owner, this.val$result);
        } catch (RuntimeException e) {
            Log.e("LoginUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
