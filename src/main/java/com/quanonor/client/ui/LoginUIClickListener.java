/*
 * Click handler that submits the login form by calling submitLogin on the owning LoginUI.
 */
package com.quanonor.client.ui;

import android.view.View;

class LoginUIClickListener implements View.OnClickListener {
    final LoginUI owner;

    LoginUIClickListener(LoginUI owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.submitLogin();
    }
}
