package com.quanonor.client.ui.common;

import android.view.View;

/**
 * Click handler that forwards back-button clicks to the header's onBackClicked, which calls the
 * activity's onBackPressed.
 */
class SearchBackListener implements View.OnClickListener {
  final ActivitySearchHeader owner;

  SearchBackListener(ActivitySearchHeader owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView) {
    this.owner.onBackClicked();
  }
}
