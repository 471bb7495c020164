/*
 * Builds a confirm/cancel dialog with a text message from the message_dialog2 layout, shown at the
 * bottom of the screen at full width. setMessage writes into the message view, and each button's
 * own listener object forwards taps to onConfirm or onCancel on the MessageDialogListener2 set by
 * setListener.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quanonor.client.R;

public class MessageDialog2 extends BaseDialog {

    MessageDialogListener2 listener;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Filled in the constructor, so setMessage may be called at any time after construction.
     */
    TextView messageView;

    public MessageDialog2(Context context) {
        super(context, R.style.MyDialog);

        setContentView(R.layout.message_dialog2);

        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.message_cancel_button);
        messageView = (TextView) findViewById(R.id.message_content);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        confirmButton.setOnClickListener(new MessageConfirmClickListener(this));
        cancelButton.setOnClickListener(new MessageCancelClickListener(this));
    }

    public void setListener(MessageDialogListener2 l) {
        listener = l;
    }

    /**
     * Replaces the whole message text rather than appending to it.
     */
    public void setMessage(String msg) {
        messageView.setText(msg);
    }
}
