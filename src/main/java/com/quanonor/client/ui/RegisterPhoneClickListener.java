/*
 * Click handler that passes the clicked view on to RegisterPhoneUI_.onAgreeClick.
 */
package com.quanonor.client.ui;

import android.view.View;

class RegisterPhoneClickListener implements View.OnClickListener {
    final RegisterPhoneUI_ owner;

    RegisterPhoneClickListener(RegisterPhoneUI_ registerPhoneUI) {
        this.owner = registerPhoneUI;
    }

    @Override
    public void onClick(View v) {
        this.owner.onAgreeClick(v);
    }
}
