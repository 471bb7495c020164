/*
 * Click listener that forwards any click on its view to the owning ClientProfileUI_ screen's
 * onBuyClick, ignoring the view.
 */
package com.quanonor.client.ui;

import android.view.View;

class ClientProfileSaveListener implements View.OnClickListener {
    final ClientProfileUI_ owner;

    ClientProfileSaveListener(ClientProfileUI_ owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onBuyClick();
    }
}
