/*
 * Click listener that forwards any click on its view to the owning ClientProfileUI_ screen's
 * onCloakingClick, ignoring which view was clicked.
 */
package com.quanonor.client.ui;

import android.view.View;

class ClientProfileAvatarListener implements View.OnClickListener {
    final ClientProfileUI_ owner;

    ClientProfileAvatarListener(ClientProfileUI_ owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onCloakingClick();
    }
}
