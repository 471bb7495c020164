/*
 * ThreeButtonDialog callbacks: onSecond comes from its third button and onThird from its middle
 * one.
 */
package com.quanonor.client.ui.common.dialog;

public interface ThreeButtonDialogListener {
	public void onFirst();

	public void onSecond();

	public void onThird();

}
