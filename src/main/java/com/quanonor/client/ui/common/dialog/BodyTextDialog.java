/*
 * Bottom-docked dialog with a body text and two buttons; the first button calls onPositive and the
 * second onNegative on the listener, if one is set.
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

public class BodyTextDialog extends BaseDialog {

    private Button positiveButton;

    private Button negativeButton;
    
    /**
     * Package-private so the click listeners can read it at click time; a listener set after
     * construction still takes effect, and null means clicks do nothing.
     */
    BodyTextDialogListener listener;
    
    private TextView bodyView;

    public BodyTextDialog(Context context) {
        super(context, R.style.dialog);
        
        // Must run before the findViewById calls, which search this content view.
        setContentView(R.layout.dialog_body_text);
        
        positiveButton = (Button) findViewById(R.id.dialog_button_first);
        negativeButton = (Button) findViewById(R.id.dialog_button_second);
        
        bodyView = (TextView) findViewById(R.id.dialog_body_text);
        
        // Bottom gravity with full width and wrap-content height makes the window a strip along
        // the bottom edge; the edited params only apply once passed back to setAttributes.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = LayoutParams.WRAP_CONTENT;
        p.width = LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(p);
        
        positiveButton.setOnClickListener(new BodyTextDialogPositiveClickListener(this));
        negativeButton.setOnClickListener(new BodyTextDialogNegativeClickListener(this));
    }

	public void setListener(BodyTextDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * @return the bodyView
	 */
	public TextView getBodyView() {
		return bodyView;
	}

	
}
