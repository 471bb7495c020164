/*
 * Click listener that forwards any click on its view to the owning ClientProfileUI_ screen's
 * onInfoClick, ignoring the view.
 */
package com.quanonor.client.ui;

import android.view.View;

class ClientProfileDeleteListener implements View.OnClickListener {
    final ClientProfileUI_ owner;

    ClientProfileDeleteListener(ClientProfileUI_ owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onInfoClick();
    }
}
