/*
 * Shows a message with two buttons from the text_button_dialog layout, at the bottom of the screen
 * at full width. Both buttons share one TextButtonClickListener, which maps each click to
 * onFirstButton or onSecondButton on the listener set through setListener.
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

public class TextButtonDialog extends BaseDialog {
	
	TextButtonDialogListener listener;
	public Button firstButton;
	Button secondButton;
	/**
	 * Field initializers run after the super constructor and before the constructor body, so this
	 * listener exists by the time the loop below attaches it.
	 */
	private View.OnClickListener clickListener = new TextButtonClickListener(this);
	public TextView messageView;

	public TextButtonDialog(Context context) {
		super(context, R.style.MyDialog);

		setContentView(R.layout.text_button_dialog);

		secondButton = (Button) findViewById(R.id.second_button);
		firstButton = (Button) findViewById(R.id.first_button);
		messageView = (TextView) findViewById(R.id.dialog_message);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = LayoutParams.WRAP_CONTENT;
		params.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		
		List<Button> buttons = new ArrayList<Button>();
		buttons.add(firstButton);
		buttons.add(secondButton);
		
		for (Button button : buttons) {
			button.setOnClickListener(clickListener);
		}
	}

	public void setListener(TextButtonDialogListener l) {
		listener = l;
	}
}
