package com.quanonor.client.ui;

import android.view.View;

/**
 * Click handler that opens password reset from the login screen.
 */
class LoginUIButtonListener implements View.OnClickListener {
    final LoginUI_ owner;

    LoginUIButtonListener(LoginUI_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.onResetPasswordClicked();
    }
}
