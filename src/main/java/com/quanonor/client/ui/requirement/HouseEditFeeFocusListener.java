/*
 * Switches the management-fee field between a bare number while it is being edited and the number
 * with the 元/月.平 suffix after focus leaves. On the way out it trims the value to two decimals and
 * warns when the value is above 10000.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditFeeFocusListener implements View.OnFocusChangeListener {
	final HouseEditUI houseEditUi;

	HouseEditFeeFocusListener(HouseEditUI ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	    String feeString = houseEditUi.managementFeeInput.getText().toString().trim();
	    if (hasFocus) {
			if (feeString != null && feeString.length() > 0) {
				houseEditUi.managementFeeInput.setText(feeString.replaceFirst("元/月.平", ""));
				// The suffix is five characters long, so the length minus five places the cursor
				// after the number.
				houseEditUi.managementFeeInput.setSelection(feeString.length() - 5);
			}
		} else {
		    int index = feeString.indexOf(".");
			if (index != -1) {
				// For "3.456", 5-1-1 = 3 decimals, so the value is cut to "3.45" before it is
				// parsed.
				if (((feeString.length() - index) - 1) > 2) {
					houseEditUi.showMessage("物业费只能保留两位小数！");
					feeString = feeString.substring(0, index + 3);
					houseEditUi.managementFeeInput.setText(String.valueOf(feeString) + "元/月.平");
				}
				if (feeString != null && feeString.length() > 0) {
					try {
						double fee = Double.parseDouble(feeString);
						// A value over 10000 only triggers a warning; it is kept and still gets
						// the suffix below.
						if (fee > 10000) {
							houseEditUi.showMessage("物业费不能超过10000！");
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					houseEditUi.managementFeeInput.setText(String.valueOf(feeString) + "元/月.平");
				}
			} else if (feeString != null && feeString.length() > 0) {
				try {
					double fee = Double.parseDouble(feeString);
					if (fee > 10000) {
						houseEditUi.showMessage("物业费不能超过10000！");
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				houseEditUi.managementFeeInput.setText(String.valueOf(feeString) + "元/月.平");
			}
		}
	}
}
