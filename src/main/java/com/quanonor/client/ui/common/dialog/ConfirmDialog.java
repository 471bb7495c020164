/*
 * Builds an OK/cancel dialog from the confirm_dialog layout, placed at the bottom of the screen at
 * full width. Each button gets its own listener object, which calls onConfirm or onCancel on
 * whatever ConfirmDialogListener was last passed to setListener.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class ConfirmDialog extends BaseDialog {

    ConfirmDialogListener listener;
    private Button okButton;
    private Button cancelButton;

    public ConfirmDialog(Context context) {
        super(context, com.quanonor.client.R.style.MyDialog);

        setContentView(com.quanonor.client.R.layout.confirm_dialog);

        okButton = (Button) findViewById(com.quanonor.client.R.id.ok_button);
        cancelButton = (Button) findViewById(com.quanonor.client.R.id.cancel_button);

        // BOTTOM gravity, a MATCH_PARENT width and a WRAP_CONTENT height make the window a strip
        // along the screen's bottom edge; setAttributes applies the edited parameters.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        okButton.setOnClickListener(new ConfirmOkClickListener(this));
        cancelButton.setOnClickListener(new ConfirmCancelClickListener(this));
    }

    public void setListener(ConfirmDialogListener l) {
        listener = l;
    }
}
