/*
 * Click listener that forwards every click on its view to the owning WelcomeUI_ screen's
 * onLoginClicked.
 */
package com.quanonor.client.ui;

import android.view.View;

class WelcomeLoginClickListener implements View.OnClickListener {
    final WelcomeUI_ owner;

    WelcomeLoginClickListener(WelcomeUI_ owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onLoginClicked();
    }
}
