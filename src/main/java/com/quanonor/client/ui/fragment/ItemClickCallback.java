/*
 * Callback contract that reports a clicked view together with its list position.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;

public interface ItemClickCallback {

	public void onItemClick(View v, int position);
}
