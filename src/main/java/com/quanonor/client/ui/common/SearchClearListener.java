package com.quanonor.client.ui.common;

import android.view.View;

/**
 * Click handler that forwards clear-button clicks to the header's onClearClicked, which empties
 * the search input.
 */
class SearchClearListener implements View.OnClickListener {
  final ActivitySearchHeader owner;

  SearchClearListener(ActivitySearchHeader owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView) {
    this.owner.onClearClicked();
  }
}
