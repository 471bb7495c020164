package com.quanonor.client.ui.requirement;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the remark counter in step with the text: it shows how many of the 140 characters are
 * left, counted on the trimmed text as onViewsReady does.
 */
class RemarkTextWatcher implements TextWatcher {

	final ReqRemarkUI owner;

	RemarkTextWatcher(ReqRemarkUI owner) {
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
		// Trimmed, so spaces at either end do not count: "  ab " leaves 138.
		owner.editedText = editable.toString().trim();
		owner.counterView.setText(140 - owner.editedText.length() + "");
	}

}
