/*
 * Forwards a view click to onSendCodeClick on the ResetPasswordUI_ instance supplied at
 * construction; the clicked view itself is not used.
 */
package com.quanonor.client.ui;

import android.view.View;

/**
 * Send-code click on the generated reset-password screen.
 */
class ResetPasswordUIClickListener implements View.OnClickListener {
    final ResetPasswordUI_ ui;
    
    ResetPasswordUIClickListener(final ResetPasswordUI_ ui) {
        this.ui = ui;
    }
    
    @Override
    public void onClick(final View view) {
        this.ui.onSendCodeClick();
    }
}
