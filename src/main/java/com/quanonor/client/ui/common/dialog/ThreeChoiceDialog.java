/*
 * Presents three choices as buttons from the three_choice_dialog layout, placed at the bottom of
 * the screen at full width. Every button gets the same ThreeChoiceClickListener, which picks the
 * callback by comparing the clicked view with the three button fields and calls the
 * ThreeChoiceDialogListener stored by setListener.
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

public class ThreeChoiceDialog extends BaseDialog {
	
	ThreeChoiceDialogListener listener;
	Button firstButton;
	Button secondButton;
	Button thirdButton;

	public ThreeChoiceDialog(Context context) {
		super(context, R.style.MyDialog);

		setContentView(R.layout.three_choice_dialog);

		// setContentView must run first; otherwise these lookups find nothing and the loop below
		// fails on a null button.
		firstButton = (Button) findViewById(R.id.first_button);
		secondButton = (Button) findViewById(R.id.second_button);
		thirdButton = (Button) findViewById(R.id.third_button);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = LayoutParams.WRAP_CONTENT;
		params.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		
		// A single instance is enough because onClick identifies the button from the view passed
		// to it.
		View.OnClickListener clickListener = new ThreeChoiceClickListener(this);
		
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

	public void setListener(ThreeChoiceDialogListener l) {
		listener = l;
	}
}
