/*
 * Forwards each click to onCancelClicked on the EditFollowPropertyUI_ passed in at construction;
 * the clicked view is ignored.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class EditFollowPropertyCancelClickListener
    implements View.OnClickListener
{

    final EditFollowPropertyUI_ ui;

    EditFollowPropertyCancelClickListener(EditFollowPropertyUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        ui.onCancelClicked();
    }

}
