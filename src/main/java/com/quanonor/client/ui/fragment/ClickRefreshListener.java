/*
 * Click listener that hands every click on its view to the owning thread list fragment's
 * onSecondaryMenuClick, whichever view was clicked.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;

class ClickRefreshListener
  implements View.OnClickListener
{
  ClickRefreshListener(
		  final ThreadGroupListFragment owner)
  {
    this.owner = owner;
  }
  final ThreadGroupListFragment owner;

  @Override
  public void onClick(final View paramView) {
    this.owner.onSecondaryMenuClick();
  }
}
