/*
 * Three button callbacks; ThreeButtonClickListener decides which button reaches which.
 */
package com.quanonor.client.ui.common.dialog;

public interface ThreeButtonListener {
	public void onFirstButton();
	public void onSecondButton();
	public void onThirdButton();
}
