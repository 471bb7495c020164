/*
 * Shows a bottom, full-width menu of four rows from the mini_list_dialog layout, the first three
 * with icons that callers can set. Each row gets its own listener object, which forwards the tap
 * to the matching ImageMenuListener method on the listener stored by setListener. hideFirstOption
 * lets a caller drop the top row and restyle the next one.
 */
package com.quanonor.client.ui.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanonor.client.R;

public class ImageMenuDialog extends BaseDialog {
	
	ImageMenuListener listener;
	
	/**
	 * Only the first row and the three icons are public; the class has no field for a fourth icon.
	 */
	public LinearLayout firstOption;
	private LinearLayout secondOption;
	private LinearLayout thirdOption;
	private LinearLayout fourthOption;
	public ImageView firstIcon;
	public ImageView secondIcon;
	public ImageView thirdIcon;

	public ImageMenuDialog(Context context) {
		super(context, R.style.BottomDialog);

		setContentView(R.layout.mini_list_dialog);

		firstOption = (LinearLayout) findViewById(R.id.first_option);
		secondOption = (LinearLayout) findViewById(R.id.second_option);
		thirdOption = (LinearLayout) findViewById(R.id.third_option);
		fourthOption = (LinearLayout) findViewById(R.id.fourth_option);
		
		firstIcon = (ImageView) findViewById(R.id.first_icon);
		secondIcon = (ImageView) findViewById(R.id.second_icon);
		thirdIcon = (ImageView) findViewById(R.id.third_icon);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = LayoutParams.WRAP_CONTENT;
		params.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(params);

		// Registration order does not matter, since each row gets its own listener object.
		fourthOption.setOnClickListener(new FourthOptionClickListener(this));
		thirdOption.setOnClickListener(new ThirdOptionClickListener(this));
		secondOption.setOnClickListener(new SecondOptionClickListener(this));
		firstOption.setOnClickListener(new FirstOptionClickListener(this));
	}
	
	/**
	 * GONE takes the first row out of the layout, so the second row becomes the top row and gets
	 * the with_top_rounded_corner_white_effect_selector background in place of its own.
	 */
	public void hideFirstOption() {
		if (firstOption != null) {
			firstOption.setVisibility(View.GONE);
			if (secondOption != null) {
				secondOption.setBackgroundResource(R.drawable.with_top_rounded_corner_white_effect_selector);
			}
		}
	}

	public void setListener(ImageMenuListener l) {
		listener = l;
	}
}
