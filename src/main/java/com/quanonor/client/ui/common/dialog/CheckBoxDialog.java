/*
 * Bottom-docked dialog with a message, a checkbox and two buttons. Callers read checkBox and write
 * messageView directly, since both are public. The first button calls onPositive and the second
 * onNegative.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanonor.client.R;

public class CheckBoxDialog extends BaseDialog {

    private Button positiveButton;

    private Button negativeButton;

    public CheckBox checkBox;

    public TextView messageView;
    
    /**
     * While this is null, clicks are ignored; the click listeners fetch it at click time through
     * package access.
     */
    CheckBoxDialogListener listener;
    
    public CheckBoxDialog(Context context) {
        super(context, R.style.dialog);
        
        // The layout has to be set before the lookups below, or they all return null.
        setContentView(R.layout.dialog_checkbox);
        
        positiveButton = (Button) findViewById(R.id.dialog_button_first);
        negativeButton = (Button) findViewById(R.id.dialog_button_second);
        
        messageView = (TextView) findViewById(R.id.dialog_checkbox_message);
        checkBox = (CheckBox) findViewById(R.id.dialog_checkbox);
        
        // Pins the dialog to the bottom, stretched to full width and as tall as its content;
        // setAttributes is what pushes the edited params to the window.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = LayoutParams.WRAP_CONTENT;
        p.width = LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(p);
        
        positiveButton.setOnClickListener(new CheckBoxDialogPositiveClickListener(this));
        negativeButton.setOnClickListener(new CheckBoxDialogNegativeClickListener(this));
    }

	public void setListener(CheckBoxDialogListener listener) {
		this.listener = listener;
	}

	
}
