/*
 * Click handler that forwards each click to RegisterPhoneUI_.onSubmitClick, ignoring the clicked
 * view.
 */
package com.quanonor.client.ui;

import android.view.View;

class RegisterPhoneSubmitListener implements View.OnClickListener {
    final RegisterPhoneUI_ owner;

    RegisterPhoneSubmitListener(RegisterPhoneUI_ registerPhoneUI) {
        this.owner = registerPhoneUI;
    }

    @Override
    public void onClick(View v) {
        this.owner.onSubmitClick();
    }
}
