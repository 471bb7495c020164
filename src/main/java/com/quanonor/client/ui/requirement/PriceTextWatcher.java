package com.quanonor.client.ui.requirement;

import android.text.Editable;
import android.text.TextWatcher;

import com.quanonor.client.R;

/**
 * Typing a minimum value means a range is wanted, so the "不限" choice is cleared and confirm
 * saves the typed range.
 */
class PriceTextWatcher implements TextWatcher {

	final PriceOrAreaUI owner;

	PriceTextWatcher(PriceOrAreaUI owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Clears only when 不限 is selected, so later keystrokes leave it alone. Emptying the field
		// does not select it again.
		if (editable.length() > 0 && owner.unlimitedToggle.isSelected()) {
			owner.unlimitedToggle.setSelected(false);
			// The icon is updated along with the toggle so the two match.
			owner.limitedIcon.setBackgroundResource(R.drawable.icon_check_n);
		}
	}

}
