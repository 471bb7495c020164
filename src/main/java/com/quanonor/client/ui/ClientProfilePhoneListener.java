/*
 * Click listener that forwards any click on its view to the owning ClientProfileUI_ screen's
 * onBuyHouseClick, ignoring which view was clicked.
 */
package com.quanonor.client.ui;

import android.view.View;

class ClientProfilePhoneListener implements View.OnClickListener {
    final ClientProfileUI_ owner;

    ClientProfilePhoneListener(ClientProfileUI_ owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onBuyHouseClick();
    }
}
