/*
 * Builds a two-button dialog from the action_dialog layout, anchored to the bottom of the screen
 * at full width. The first button reports onCancel through ActionClickListener, and the second is
 * handed to TwoButtonConfirmClickListener; both reach the caller through the listener field that
 * setListener fills.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quanonor.client.R;

public class ActionDialog extends BaseDialog {

    /**
     * Package-private so the click listeners in this package can read it at click time; the first
     * button's listener ignores clicks while it is null.
     */
    TwoButtonDialogListener listener;
    private Button firstButton;
    private Button secondButton;

    public ActionDialog(Context context) {
        super(context, R.style.MyDialog);

        setContentView(R.layout.action_dialog);

        firstButton = (Button) findViewById(R.id.action_first_button);
        secondButton = (Button) findViewById(R.id.action_second_button);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        firstButton.setOnClickListener(new ActionClickListener(this));
        secondButton.setOnClickListener(new TwoButtonConfirmClickListener(this));
    }

    public void setListener(TwoButtonDialogListener l) {
        listener = l;
    }
}
