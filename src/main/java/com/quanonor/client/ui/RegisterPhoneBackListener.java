/*
 * Click handler that forwards every click on its view to the owning RegisterPhoneUI_'s
 * onClausePrivacyClick.
 */
package com.quanonor.client.ui;

import android.view.View;

class RegisterPhoneBackListener implements View.OnClickListener {
    final RegisterPhoneUI_ owner;

    RegisterPhoneBackListener(RegisterPhoneUI_ registerPhoneUI) {
        this.owner = registerPhoneUI;
    }

    @Override
    public void onClick(View v) {
        this.owner.onClausePrivacyClick();
    }
}
