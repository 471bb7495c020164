/*
 * Forwards each click to saveSelectedProperties on the EditFollowPropertyUI passed in at
 * construction; the clicked view is ignored.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class EditFollowPropertyClickListener
    implements View.OnClickListener
{

    final EditFollowPropertyUI ui;

    EditFollowPropertyClickListener(EditFollowPropertyUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        ui.saveSelectedProperties();
    }

}
