package com.quanonor.client.ui;

import android.view.View;

/**
 * Forwards the click on the "on" option to the screen.
 */
class SetCloakingOkClickListener implements View.OnClickListener {
    final SetCloakingUI_ ui;
    
    SetCloakingOkClickListener(final SetCloakingUI_ ui) {
        this.ui = ui;
    }
    
    @Override
    public void onClick(final View view) {
        this.ui.onCloakingOnClick();
    }
}
