/*
 * Click listener that forwards any click on its view to the owning ClientProfileUI_ screen's
 * onRentHouseClick, ignoring which view was clicked.
 */
package com.quanonor.client.ui;

import android.view.View;

class ClientProfileAddressListener implements View.OnClickListener {
    final ClientProfileUI_ owner;

    ClientProfileAddressListener(ClientProfileUI_ owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onRentHouseClick();
    }
}
