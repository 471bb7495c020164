/*
 * Shows a bottom, full-width dialog from the choice_dialog layout with two tappable rows. Each row
 * gets its own click listener, which calls onFirstChoice or onSecondChoice on the listener set
 * through setListener; with no listener, taps do nothing.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class ChoiceDialog extends BaseDialog {

    ChoiceDialogListener listener;
    /**
     * Public so callers can fill or restyle the rows; replacing a row's click listener detaches it
     * from the ChoiceDialogListener.
     */
    public LinearLayout firstChoice;
    public LinearLayout secondChoice;

    public ChoiceDialog(Context context) {
        super(context, com.quanonor.client.R.style.BottomDialog);

        setContentView(com.quanonor.client.R.layout.choice_dialog);

        firstChoice = (LinearLayout) findViewById(com.quanonor.client.R.id.first_choice);
        secondChoice = (LinearLayout) findViewById(com.quanonor.client.R.id.second_choice);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        firstChoice.setOnClickListener(new ChoiceFirstClickListener(this));
        secondChoice.setOnClickListener(new ChoiceSecondClickListener(this));
    }

    public void setListener(ChoiceDialogListener l) {
        listener = l;
    }
}
