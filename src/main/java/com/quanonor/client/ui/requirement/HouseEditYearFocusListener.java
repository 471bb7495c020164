/*
 * Switches the age field between a bare number while it is being edited and the number followed by
 * 年 after focus leaves.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditYearFocusListener implements View.OnFocusChangeListener {
	final HouseEditUI houseEditUi;

	HouseEditYearFocusListener(HouseEditUI ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String yearString = houseEditUi.ageInput.getText().toString().trim();
		if (hasFocus) {
			if (yearString != null && yearString.length() > 0) {
				houseEditUi.ageInput.setText(yearString.replaceFirst("年", ""));
				// The original length minus the one character of 年 puts the cursor after the
				// number. For example, "12年" becomes "12" with the cursor at 2.
				houseEditUi.ageInput.setSelection(yearString.length() - 1);
            }
        } else if (yearString != null && yearString.length() > 0) {
			// An empty field stays empty and does not get the suffix.
			houseEditUi.ageInput.setText(String.valueOf(yearString) + "年");
		}
	}
}
