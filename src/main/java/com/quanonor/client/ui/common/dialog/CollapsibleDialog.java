/*
 * Bottom-docked dialog with a clickable header and a content area: clicking the content calls
 * onFirstAction and clicking the header calls onSecondAction. collapse hides the content and gives
 * the header a different background. The title and detail views are public so callers can fill
 * them.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;

public class CollapsibleDialog extends BaseDialog {

    public LinearLayout headerLayout;
    
    public LinearLayout contentLayout;

    public TextView titleView;
    
    public TextView detailView;
    
    /**
     * Read by the two click listeners at click time; while this is null, clicks are ignored.
     */
    CollapsibleDialogListener listener;
    
    public CollapsibleDialog(Context context) {
        super(context, R.style.action_dialog);
        
        setContentView(R.layout.dialog_collapsible);
        
        headerLayout = (LinearLayout) findViewById(R.id.dialog_header_layout);
        contentLayout = (LinearLayout) findViewById(R.id.dialog_content);
        
        // The title view is the one with the user_name id in dialog_collapsible.
        titleView = (TextView) findViewById(R.id.user_name);
        detailView = (TextView) findViewById(R.id.dialog_detail);
        
        // Full width, content height and bottom gravity; the edited attributes take effect through
        // setAttributes.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = LayoutParams.WRAP_CONTENT;
        p.width = LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(p);
        
        headerLayout.setOnClickListener(new CollapsibleHeaderClickListener(this));
        contentLayout.setOnClickListener(new CollapsibleContentClickListener(this));
    }
    
    public void collapse(){
    	// With no content view nothing changes, including the header; the header background is
    	// swapped only after the content is hidden.
    	if (contentLayout != null) {
    		contentLayout.setVisibility(View.GONE);
    		if (headerLayout != null) {
    			headerLayout.setBackgroundResource(R.drawable.shape_add_plan_dialog);
    		}
    	}
    }

	public void setListener(CollapsibleDialogListener listener) {
		this.listener = listener;
	}
    
    
}
