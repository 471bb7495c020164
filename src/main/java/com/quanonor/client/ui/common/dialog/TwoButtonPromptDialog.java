/*
 * Bottom-docked prompt with confirm and cancel buttons; the first button calls onConfirm and the
 * second onCancel on the listener, if one is set.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quanonor.client.R;

public class TwoButtonPromptDialog extends BaseDialog {

    private Button confirmButton;

    private Button cancelButton;
    
    /**
     * Fetched on each click by both button listeners, so it can be set after the dialog is built.
     */
    TwoButtonPromptDialogListener listener;
    
    public TwoButtonPromptDialog(Context context) {
        super(context, R.style.dialog);
        
        // Set before the lookups below, which search this content view.
        setContentView(R.layout.dialog_two_button_prompt);
        
        confirmButton = (Button) findViewById(R.id.dialog_button_first);
        cancelButton = (Button) findViewById(R.id.dialog_button_second);
        
        // Bottom gravity, full width and content height, applied once written back with
        // setAttributes.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = LayoutParams.WRAP_CONTENT;
        p.width = LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(p);
        
        confirmButton.setOnClickListener(new TwoButtonPromptConfirmClickListener(this));
        cancelButton.setOnClickListener(new TwoButtonPromptCancelClickListener(this));
    }

	public void setListener(TwoButtonPromptDialogListener listener) {
		this.listener = listener;
	}

	
}
