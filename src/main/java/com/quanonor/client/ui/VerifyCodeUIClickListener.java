/*
 * Forwards a view click to onResendClick on the RegisterVerifyCodeUI_ instance supplied at
 * construction; the clicked view itself is not used.
 */
package com.quanonor.client.ui;

import android.view.View;

/**
 * Resend click on the generated verify-code screen.
 */
class VerifyCodeUIClickListener implements View.OnClickListener {
    final RegisterVerifyCodeUI_ ui;
    
    VerifyCodeUIClickListener(final RegisterVerifyCodeUI_ ui) {
        this.ui = ui;
    }
    
    @Override
    public void onClick(final View view) {
        this.ui.onResendClick();
    }
}
