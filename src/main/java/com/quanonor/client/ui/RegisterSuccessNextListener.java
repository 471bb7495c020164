/*
 * Click handler that calls onFinishClick on the owning RegisterSuccessUI_ for every click.
 */
package com.quanonor.client.ui;

import android.view.View;

class RegisterSuccessNextListener implements View.OnClickListener {
    final RegisterSuccessUI_ owner;

    RegisterSuccessNextListener(RegisterSuccessUI_ registerSuccessUI) {
        this.owner = registerSuccessUI;
    }

    @Override
    public void onClick(View v) {
        this.owner.onFinishClick();
    }
}
