/*
 * Builds a bottom, full-width dialog with three buttons from the three_button_dialog2 layout. One
 * ThreeButtonClickListener instance is attached to every button and turns each click into a
 * ThreeButtonListener callback. Callers register through setListener, which may happen before or
 * after the dialog is shown, because the listener is read at click time.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quanonor.client.R;

import java.util.ArrayList;
import java.util.List;

public class ThreeButtonDialog2 extends BaseDialog {
	
	ThreeButtonListener listener;
	/**
	 * Package-private so ThreeButtonClickListener can compare the clicked view against these
	 * fields.
	 */
	Button firstButton;
	Button secondButton;
	Button thirdButton;

	public ThreeButtonDialog2(Context context) {
		super(context, R.style.MyDialog);

		setContentView(R.layout.three_button_dialog2);

		firstButton = (Button) findViewById(R.id.first_button);
		secondButton = (Button) findViewById(R.id.second_button);
		thirdButton = (Button) findViewById(R.id.third_button);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = LayoutParams.WRAP_CONTENT;
		params.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		
		View.OnClickListener clickListener = new ThreeButtonClickListener(this);
		
		List<Button> buttons = new ArrayList<Button>();
		buttons.add(firstButton);
		buttons.add(secondButton);
		buttons.add(thirdButton);
		
		int size = buttons.size();
		
		for (int i = 0; i < size; i++) {
			Button button = buttons.get(i);
			button.setOnClickListener(clickListener);
		}
	}

	public void setListener(ThreeButtonListener l) {
		listener = l;
	}
}
