package com.quanonor.client.ui;

import android.view.View;

/**
 * Sends avatar clicks on to the owning ClientInformationUI_ screen.
 */
class ClientInformationRetryListener implements View.OnClickListener {
    final ClientInformationUI_ owner;

    ClientInformationRetryListener(ClientInformationUI_ owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onAvatarClick();
    }
}
