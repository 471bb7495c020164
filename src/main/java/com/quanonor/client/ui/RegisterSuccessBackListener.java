/*
 * Click handler that calls onEnterHomeClick on the owning RegisterSuccessUI_ for every click.
 */
package com.quanonor.client.ui;

import android.view.View;

class RegisterSuccessBackListener implements View.OnClickListener {
    final RegisterSuccessUI_ owner;

    RegisterSuccessBackListener(RegisterSuccessUI_ registerSuccessUI) {
        this.owner = registerSuccessUI;
    }

    @Override
    public void onClick(View v) {
        this.owner.onEnterHomeClick();
    }
}
