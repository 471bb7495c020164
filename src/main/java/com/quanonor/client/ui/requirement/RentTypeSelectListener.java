/*
 * Handles a pick from the payment type list: maps the label to a code, shows the label and saves
 * the code.
 */
package com.quanonor.client.ui.requirement;

import android.content.DialogInterface;

class RentTypeSelectListener implements DialogInterface.OnClickListener {
	final BuyOrRentHouseUI ui;
	private final CharSequence[] options;

	RentTypeSelectListener(BuyOrRentHouseUI ui, CharSequence[] options) {
		this.ui = ui;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

			// The 'which' argument contains the index position of the selected
			// item
			if (options[which].equals("尚不确定")) {
				// The three known labels map to codes 0, 1 and 2; any other label leaves
				// ui.counter unchanged, and that value is still saved below.
				ui.counter = 0;
			} else if (options[which].equals("贷款")) {
				ui.counter = 1;
			} else if (options[which].equals("一次性付款")) {
				ui.counter = 2;
			}
		
		
		dialog.dismiss();
		ui.paymentTypeView.setText(options[which]);
		ui.savePaymentType(ui.counter);
	}

}
