/*
 * Carries a RegisterModel into a Runnable that calls LoginUI_.invokeSuperLoginInBackground with
 * it. Any RuntimeException is logged under the LoginUI_ tag instead of escaping the thread that
 * runs the task.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.model.RegisterModel;

class LoginRegisterModelRunnable implements Runnable {
    final LoginUI_ owner;
    private final RegisterModel val$model;

    LoginRegisterModelRunnable(LoginUI_ owner, RegisterModel model) {
        this.owner = owner;
        this.val$model = model;
    }

    @Override
    public void run() {
        try {
            LoginUI_.invokeSuperLoginInBackground(this.owner, this.val$model);
        } catch (RuntimeException e) {
            Log.e("LoginUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
