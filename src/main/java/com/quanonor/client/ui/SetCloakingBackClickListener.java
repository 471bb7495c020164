/*
 * Routes a click on any view it is attached to into the screen's onBackClick; the view argument is
 * ignored.
 */
package com.quanonor.client.ui;

import android.view.View;

class SetCloakingBackClickListener implements View.OnClickListener {
    final SetCloakingUI_ ui;
    
    SetCloakingBackClickListener(final SetCloakingUI_ ui) {
        this.ui = ui;
    }
    
    @Override
    public void onClick(final View view) {
        this.ui.onBackClick();
    }
}
