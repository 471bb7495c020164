/*
 * Sends the picked year to setCertDate after removing every 年 from its label.
 */
package com.quanonor.client.ui.requirement;

import android.content.DialogInterface;

class HouseEditYearSelectListener implements DialogInterface.OnClickListener {
	final HouseEditUI houseEditUi;
	private final CharSequence[] yearItems;

	HouseEditYearSelectListener(HouseEditUI ui, CharSequence[] items) {
		this.houseEditUi = ui;
		this.yearItems = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes yearItems, so the array must match the items shown in the dialog.
		houseEditUi.setCertDate(this.yearItems[which].toString().replace("年", ""));
		dialog.dismiss();
	}
}
