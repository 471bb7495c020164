/*
 * Keeps a fixed set of views in radio-like selection, giving each view its own
 * ToggleClickListener. In selectFirst mode the first view starts selected and each click selects
 * the clicked view. Otherwise clicking the selected view clears the whole group.
 */
package com.quanonor.client.ui.common;

import android.view.View;

public class ToggleGroup {

  private int count;

  private ViewHolderPair[] items;

  OnSelectionListener listener;

  boolean selectFirst;

  public ToggleGroup(boolean selectFirst, ViewHolderPair... items) {
    super();
    this.items = items;
    // count is fixed at construction; the loops use it instead of re-reading the array length.
    count = this.items.length;
    attachListeners();
    this.selectFirst = selectFirst;
    if(this.selectFirst) {
      // Needs at least one item; with an empty array, items[0] throws.
      items[0].getView().setSelected(true);
    }
  }

  private void attachListeners() {
    for(int i = 0; i < count; ++i) {
      items[i].getView().setOnClickListener(new ToggleClickListener(this));
    }
  }

  public ViewHolderPair getItem(int position) {
    return items[position];
  }

  public ViewHolderPair findItem(View v) {
    for(int i = 0; i < count; ++i) {
      if(items[i].getView() == v) {
        return items[i];
      }
    }
    // A view that is not in the group falls back to the first item rather than null.
    return items[0];
  }

  protected void clearSelection() {
    for(int i = 0; i < count; ++i) {
      items[i].getView().setSelected(false);
    }
  }

  public void setListener(OnSelectionListener listener) {
    this.listener = listener;
  }
}
