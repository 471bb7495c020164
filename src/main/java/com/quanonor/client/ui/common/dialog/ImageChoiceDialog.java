/*
 * Bottom-docked chooser with two image options. secondOption gets ImageChoiceFirstClickListener,
 * which calls onSecondOption, and firstOption gets ImageChoiceSecondClickListener, which calls
 * onFirstOption. Because the listener classes are crossed along with their targets, each option
 * ends up calling its own callback.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanonor.client.R;

public class ImageChoiceDialog extends BaseDialog {

    public LinearLayout firstOption;
    
    private LinearLayout secondOption;

    public ImageView firstImage;
    
    public ImageView secondImage;

    /**
     * Read on each click by both option listeners; while this is null, taps do nothing.
     */
    ImageChoiceDialogListener listener;
    
    public ImageChoiceDialog(Context context) {
        super(context, R.style.action_dialog);
        
        setContentView(R.layout.dialog_image_choice);
        
        firstOption = (LinearLayout) findViewById(R.id.option_first);
        secondOption = (LinearLayout) findViewById(R.id.option_second);
        
        firstImage = (ImageView) findViewById(R.id.option_first_image);
        secondImage = (ImageView) findViewById(R.id.option_second_image);
        
        // Bottom gravity with full width and content height; the attributes are written back so
        // they take effect.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = LayoutParams.WRAP_CONTENT;
        p.width = LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(p);
        
        secondOption.setOnClickListener(new ImageChoiceFirstClickListener(this));
        firstOption.setOnClickListener(new ImageChoiceSecondClickListener(this));
    }

	public void setListener(ImageChoiceDialogListener listener) {
		this.listener = listener;
	}
    
    
}
