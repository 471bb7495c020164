package com.quanonor.client.ui;

import android.view.View;

/**
 * Forwards the click on the "off" option to the screen.
 */
class SetCloakingSaveClickListener implements View.OnClickListener {
    final SetCloakingUI_ ui;
    
    SetCloakingSaveClickListener(final SetCloakingUI_ ui) {
        this.ui = ui;
    }
    
    @Override
    public void onClick(final View view) {
        this.ui.onCloakingOffClick();
    }
}
