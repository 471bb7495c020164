/*
 * Click listener that forwards every click on its view to the owning WelcomeUI_ screen's
 * onRegisterClicked.
 */
package com.quanonor.client.ui;

import android.view.View;

class WelcomeRetryClickListener implements View.OnClickListener {
    final WelcomeUI_ owner;

    WelcomeRetryClickListener(WelcomeUI_ owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onRegisterClicked();
    }
}
