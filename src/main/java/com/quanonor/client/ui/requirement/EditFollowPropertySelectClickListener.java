/*
 * Forwards each click to onSelectPropertyClicked on the EditFollowPropertyUI_ passed in at
 * construction; the clicked view is ignored.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class EditFollowPropertySelectClickListener
    implements View.OnClickListener
{

    final EditFollowPropertyUI_ ui;

    EditFollowPropertySelectClickListener(EditFollowPropertyUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        ui.onSelectPropertyClicked();
    }

}
