/*
 * Switches the area field between a bare number while it is being edited and the number with the
 * 平米 suffix once focus leaves, checking decimals and length on the way out.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditAreaFocusListener implements View.OnFocusChangeListener {
	final HouseEditUI houseEditUi;

	HouseEditAreaFocusListener(HouseEditUI ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int index;
		String areaString = houseEditUi.areaInput.getText().toString().trim();
		if (hasFocus && areaString.length() > 0) {
			houseEditUi.areaInput.setText(areaString.replaceFirst("平米", ""));
			// The original length minus the two characters of 平米 puts the cursor after the last
			// digit. For example, "85平米" (length 4) becomes "85" with the cursor at 2.
			houseEditUi.areaInput.setSelection(areaString.length() - 2);
		} else if (areaString.length() > 0) {
			index = areaString.indexOf(".");
			if (index != -1) {
				// Counts the digits after the point. "12.345" has index 2 and 6-2-1 = 3 digits, so
				// it is cut to "12.34" and the suffix is added.
				if (((areaString.length() - index) - 1) > 2) {
					areaString = areaString.substring(0, index + 3);
					houseEditUi.showMessage("房源面积只能保留两位小数！");
					houseEditUi.areaInput.setText(String.valueOf(areaString) + "平米");
					return;
				} else if (index > 7) {
					houseEditUi.showMessage("房源面积超过了最大输入数！");
					return;
				} else {
					houseEditUi.areaInput.setText(String.valueOf(areaString) + "平米");
					return;
				}
			}
//			正整数
			if (areaString.length() > 7) {
				houseEditUi.showMessage("房源面积超过了最大输入数！");
				return;
			} else {
				houseEditUi.areaInput.setText(String.valueOf(areaString) + "平米");
				return;
			}
		}
	}
}
