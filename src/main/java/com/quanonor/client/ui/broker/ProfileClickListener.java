/*
 * Sends a click on the view with id localView6, wired in BrokerProfileUI_.bindViews, to
 * onChatClick.
 */
package com.quanonor.client.ui.broker;

import android.view.View;

class ProfileClickListener
  implements View.OnClickListener
{
  final BrokerProfileUI_ owner;

  ProfileClickListener(BrokerProfileUI_ paramBrokerProfileUI_)
  {
    this.owner = paramBrokerProfileUI_;
  }

  @Override
  public void onClick(View paramView) {
    this.owner.onChatClick();
  }
}
