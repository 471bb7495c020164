/*
 * Bottom-docked dialog with a subtitle and two buttons that share one click listener, which tells
 * them apart by identity: the right button calls onLeft and the left button calls onRight.
 * setTexts changes only the right button's label and the subtitle.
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

public class DoubleTextDialog extends BaseDialog {

	/**
	 * Initialised before the constructor body runs, so it is ready when it is attached to the
	 * buttons below.
	 */
	private View.OnClickListener clickListener = new DoubleTextDialogClickListener(this);

	DoubleTextDialogListener listener;

	Button rightButton;

	Button leftButton;

	private TextView subtitleView;

	public DoubleTextDialog(Context context) {
		super(context, R.style.dialog);

		setContentView(R.layout.dialog_double_text);

		leftButton = (Button) findViewById(R.id.dialog_left_text_button);
		rightButton = (Button) findViewById(R.id.dialog_right_button);

		subtitleView = (TextView) findViewById(R.id.dialog_subtitle);

		// Docks the window at the bottom, full width and wrap-content high; the changes apply via
		// setAttributes.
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

	public void setListener(DoubleTextDialogListener listener) {
		this.listener = listener;
	}

	public void setTexts(String rightText, String subtitleText) {
		// Null or empty arguments are skipped and keep the current text, so setTexts("OK", null)
		// changes only the button.
		if (rightButton != null && rightText != null && !rightText.equals("")) {
			rightButton.setText(rightText);
		}
		if (subtitleView != null && subtitleText != null && !subtitleText.equals("")) {
			subtitleView.setText(subtitleText);
		}
	}

}
