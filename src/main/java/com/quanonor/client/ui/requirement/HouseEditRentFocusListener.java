/*
 * Switches the price field between a bare number while it is being edited and a number with a
 * suffix after focus leaves. The suffix is 元/月 when dealType is RENT and 万元 for any other deal
 * type. On leaving, the value is trimmed to two decimals, and more than seven whole-number digits
 * are rejected with a message.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

import com.quanonor.client.constant.DealType;

class HouseEditRentFocusListener implements View.OnFocusChangeListener {
	final HouseEditUI houseEditUi;

	HouseEditRentFocusListener(HouseEditUI ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int index;
		String priceString = houseEditUi.priceInput.getText().toString().trim();
		if (hasFocus) {
			if (houseEditUi.dealType == DealType.RENT && priceString.length() > 0) {
				houseEditUi.priceInput.setText(priceString.replaceFirst("元/月", ""));
				// 元/月 is three characters and 万元 is two, which is why the cursor offsets differ.
				houseEditUi.priceInput.setSelection(priceString.length() - 3);
			} else if (priceString.length() > 0) {
				houseEditUi.priceInput.setText(priceString.replaceFirst("万元", ""));
				houseEditUi.priceInput.setSelection(priceString.length() - 2);
			}
		} else {
			// This is computed before the emptiness checks. On an empty string indexOf returns -1
			// and neither branch below runs.
			index = priceString.indexOf(".");
			if (houseEditUi.dealType == DealType.RENT && priceString.length() > 0) {
				if (index != -1) {
					// For example, "1200.555" has index 4 and 8-4-1 = 3 decimals, so it becomes
					// "1200.55元/月".
					if (((priceString.length() - index) - 1) > 2) {
						houseEditUi.showMessage("房源租金只能保留两位小数！");
						priceString = priceString.substring(0, index + 3);
						houseEditUi.priceInput.setText(String.valueOf(priceString) + "元/月");
					} else if (index > 7) {
						houseEditUi.showMessage("房源租金超过了最大输入数！");
					} else {
						houseEditUi.priceInput.setText(String.valueOf(priceString) + "元/月");
					}
				} else if (priceString.length() > 7) {
					houseEditUi.showMessage("房源租金超过了最大输入数！");
				} else {
					houseEditUi.priceInput.setText(String.valueOf(priceString) + "元/月");
				}
			} else if (priceString.length() > 0) {
				if (index != -1) {
					if (((priceString.length() - index) - 1) > 2) {
						houseEditUi.showMessage("房源报价只能保留两位小数！");
						priceString = priceString.substring(0, index + 3);
						houseEditUi.priceInput.setText(String.valueOf(priceString) + "万元");
					} else if (index > 7) {
						houseEditUi.showMessage("房源报价超过了最大输入数！");
					} else {
						houseEditUi.priceInput.setText(String.valueOf(priceString) + "万元");
					}
				} else if (priceString.length() > 7) {
					houseEditUi.showMessage("房源报价超过了最大输入数！");
				} else {
					houseEditUi.priceInput.setText(String.valueOf(priceString) + "万元");
				}
			}
		}
	}
}
