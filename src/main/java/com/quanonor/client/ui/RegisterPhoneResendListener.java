/*
 * Click handler that forwards each click on its view to RegisterPhoneUI_.onBackClick.
 */
package com.quanonor.client.ui;

import android.view.View;

class RegisterPhoneResendListener implements View.OnClickListener {
    final RegisterPhoneUI_ owner;

    RegisterPhoneResendListener(RegisterPhoneUI_ registerPhoneUI) {
        this.owner = registerPhoneUI;
    }

    @Override
    public void onClick(View v) {
        this.owner.onBackClick();
    }
}
