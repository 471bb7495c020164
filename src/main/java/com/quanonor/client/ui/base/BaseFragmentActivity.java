package com.quanonor.client.ui.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.quanonor.client.ui.BaseFragmentUI;

/**
 * Fragment-capable base activity: BaseFragmentUI plus the context, message and keyboard helpers
 * its subclasses call.
 */
public class BaseFragmentActivity extends BaseFragmentUI {

	/**
	 * Returns the activity itself, so it is only usable while the activity lives.
	 */
	public Context getContext() {
		return this;
	}

	public Context getActivityContext() {
		return this;
	}

	/**
	 * showToast, toast, showMessage, showError and showTip all show the same short toast; only
	 * showTextMessage is long.
	 */
	@Override
	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void toast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showError(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showTip(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showTextMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Hides the soft keyboard of the view that has the focus; does nothing when no view has it.
	 */
	public void hideKeyboard() {
		View focused = getCurrentFocus();
		if (focused != null) {
			// Flags 0: the keyboard is hidden however it was opened.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}
	}

	public void hideSoftKeyboard() {
		hideKeyboard();
	}
}
