/*
 * Bottom-docked dialog with a message and two buttons that share one click listener, which calls
 * onRightClick for the right button and onLeftClick for the left.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quanonor.client.R;

import java.util.ArrayList;
import java.util.List;

public class MessageDialog extends BaseDialog {

	/**
	 * Created during field initialisation, before the constructor body attaches it to both
	 * buttons.
	 */
	private View.OnClickListener clickListener = new MessageDialogClickListener(this);

	MessageDialogListener listener;

	/**
	 * Package-private so MessageDialogClickListener can tell the buttons apart by identity.
	 */
	Button rightButton;

	Button leftButton;

	private TextView messageView;

	public MessageDialog(Context context) {
		super(context, R.style.dialog);

		setContentView(R.layout.dialog_message);

		leftButton = (Button) findViewById(R.id.dialog_left_button);
		rightButton = (Button) findViewById(R.id.dialog_right_button);

		messageView = (TextView) findViewById(R.id.dialog_message);

		// Stretched to full width, sized to its content and pinned to the bottom; setAttributes
		// applies the edited params.
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.height = LayoutParams.WRAP_CONTENT;
		p.width = LayoutParams.FILL_PARENT;
		dialogWindow.setAttributes(p);

		List<Button> buttons = new ArrayList<Button>();
		buttons.add(rightButton);
		buttons.add(leftButton);

		for (Button button : buttons) {
			button.setOnClickListener(clickListener);
		}
	}

	public void setListener(MessageDialogListener listener) {
		this.listener = listener;
	}

	public void setMessage(String message) {
		// Only null is skipped; an empty string clears the message.
		if (messageView != null && message != null) {
			messageView.setText(message);
		}
	}
}
