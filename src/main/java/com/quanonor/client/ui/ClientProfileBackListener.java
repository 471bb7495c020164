/*
 * Click listener that forwards any click on its view to the owning ClientProfileUI_ screen's
 * onBackClick, ignoring the view.
 */
package com.quanonor.client.ui;

import android.view.View;

class ClientProfileBackListener implements View.OnClickListener {
    final ClientProfileUI_ owner;

    ClientProfileBackListener(ClientProfileUI_ owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onBackClick();
    }
}
