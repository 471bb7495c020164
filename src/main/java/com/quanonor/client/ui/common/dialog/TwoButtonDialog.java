/*
 * Bottom-docked two-button dialog. The first button, via TwoButtonCancelClickListener, calls
 * onPrimary on the listener, and the second gets a CancelClickListener built with this dialog.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quanonor.client.R;

public class TwoButtonDialog extends BaseDialog {

    private Button positiveButton;

    private Button negativeButton;
    
    /**
     * Read at click time by TwoButtonCancelClickListener; while this is null, the first button
     * does nothing.
     */
    TwoButtonDialogListener listener;
    
    public TwoButtonDialog(Context context) {
        super(context, R.style.dialog);
        
        setContentView(R.layout.dialog_two_button);
        
        positiveButton = (Button) findViewById(R.id.dialog_button_first);
        negativeButton = (Button) findViewById(R.id.dialog_button_second);
        
        // Pins the window to the bottom edge at full width and content height; setAttributes
        // applies the change.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = LayoutParams.WRAP_CONTENT;
        p.width = LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(p);
        
        positiveButton.setOnClickListener(new TwoButtonCancelClickListener(this));
        negativeButton.setOnClickListener(new CancelClickListener(this));
    }

	public void setListener(TwoButtonDialogListener listener) {
		this.listener = listener;
	}

	
}
