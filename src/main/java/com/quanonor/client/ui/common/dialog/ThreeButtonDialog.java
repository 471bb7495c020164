/*
 * Bottom-docked dialog with three buttons. The first button calls onFirst. The middle button's
 * ThreeButtonSecondClickListener calls onThird, and the third button's
 * ThreeButtonThirdClickListener calls onSecond. The callbacks therefore follow the listener
 * classes, not the button order.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quanonor.client.R;

public class ThreeButtonDialog extends BaseDialog {

    private Button firstButton;

    private Button secondButton;
    
    private Button thirdButton; 
    
    /**
     * Read on each click by all three button listeners; while this is null, clicks are ignored.
     */
    ThreeButtonDialogListener listener;
    
    public ThreeButtonDialog(Context context) {
        super(context, R.style.dialog);
        
        setContentView(R.layout.dialog_three_button);
        
        firstButton = (Button) findViewById(R.id.dialog_button_first);
        // The second button comes from the dialog_button_middle id.
        secondButton = (Button) findViewById(R.id.dialog_button_middle);
        thirdButton = (Button) findViewById(R.id.dialog_button_third);
        
        // Docks the window at the bottom at full width and content height, applied via
        // setAttributes.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = LayoutParams.WRAP_CONTENT;
        p.width = LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(p);
        
        firstButton.setOnClickListener(new ThreeButtonFirstClickListener(this));
        secondButton.setOnClickListener(new ThreeButtonSecondClickListener(this));
        thirdButton.setOnClickListener(new ThreeButtonThirdClickListener(this));
        
    }

	public void setListener(ThreeButtonDialogListener listener) {
		this.listener = listener;
	}
	
}
