package com.quanonor.client.ui.requirement;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the photo group as changed once its description is edited, so leaving the screen asks
 * for confirmation.
 */
class DescriptionTextWatcher implements TextWatcher {

	final AddPhotoUI owner;

	DescriptionTextWatcher(AddPhotoUI owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Any change sets the flag, including setText from code, and nothing here clears it.
		owner.changed = true;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

}
