package com.quanonor.client.ui;

import android.view.View;

/**
 * Sends clicks on the gender row on to the owning ClientInformationUI_ screen.
 */
class ClientInformationRefreshListener implements View.OnClickListener {
    final ClientInformationUI_ owner;

    ClientInformationRefreshListener(ClientInformationUI_ owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onGenderClick();
    }
}
