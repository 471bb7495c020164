/*
 * Bottom-docked dialog with two buttons; the first calls onFirst and the second onSecond on the
 * listener, when one is set.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quanonor.client.R;

public class SimpleChoiceDialog extends BaseDialog {

    private Button firstButton;

    private Button secondButton;
    
    /**
     * Looked up by both click listeners on each click, so it may be set or replaced after
     * construction.
     */
    SimpleChoiceDialogListener listener;
    
    public SimpleChoiceDialog(Context context) {
        super(context, R.style.dialog);
        
        setContentView(R.layout.dialog_simple_choice);
        
        firstButton = (Button) findViewById(R.id.dialog_button_first);
        secondButton = (Button) findViewById(R.id.dialog_button_second);
        
        // The window sits at the bottom, full width and content height; the params only apply once
        // they are written back.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = LayoutParams.WRAP_CONTENT;
        p.width = LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(p);
        
        firstButton.setOnClickListener(new SimpleChoiceFirstClickListener(this));
        secondButton.setOnClickListener(new SimpleChoiceSecondClickListener(this));
    }

	public void setListener(SimpleChoiceDialogListener listener) {
		this.listener = listener;
	}

	
}
