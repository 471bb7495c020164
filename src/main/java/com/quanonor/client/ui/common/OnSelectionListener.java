package com.quanonor.client.ui.common;

import android.view.View;

/**
 * Callback that ToggleClickListener invokes with the clicked view after every toggle.
 */
public interface OnSelectionListener {
  void onSelected(View v);
}
