/*
 * Holds a BaseResult and passes it to the UI's handleVerifyResult when run; runtime exceptions are
 * logged under the RegisterVerifyCodeUI_ tag instead of reaching the executing thread.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.api.result.BaseResult;

class VerifyCodeBaseResultRunnable implements Runnable {
    final RegisterVerifyCodeUI_ ui;
    private final BaseResult result;
    
    VerifyCodeBaseResultRunnable(final RegisterVerifyCodeUI_ ui, final BaseResult result) {
        this.ui = ui;
        this.result = result;
    }
    
    @Override
    public void run() {
        try {
            this.ui.handleVerifyResult(this.result);
        }catch (RuntimeException e) {
            Log.e("RegisterVerifyCodeUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
