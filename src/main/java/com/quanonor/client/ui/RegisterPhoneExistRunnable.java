/*
 * Holds the phone-exists result and, when run, hands it to
 * RegisterPhoneUI_.invokeSuperHandlePhoneExists on whichever thread executes the task.
 * RuntimeExceptions are logged under the RegisterPhoneUI_ tag and swallowed.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.api.result.PhoneIsExistData;

class RegisterPhoneExistRunnable implements Runnable {
    final RegisterPhoneUI_ owner;
    private final PhoneIsExistData val$data;

    RegisterPhoneExistRunnable(RegisterPhoneUI_ registerPhoneUI, PhoneIsExistData phoneIsExistData) {
        this.owner = registerPhoneUI;
        this.val$data = phoneIsExistData;
    }

    @Override
    public void run() {
        try {
            RegisterPhoneUI_.invokeSuperHandlePhoneExists(this.owner, this.val$data);
        } catch (RuntimeException e) {
            Log.e("RegisterPhoneUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
