/*
 * Handles the three-button menu for contacting the broker by the number shown in phoneView. The
 * first button starts ACTION_CALL with a tel: URI, which Android allows only with the CALL_PHONE
 * permission. The third button opens ACTION_SENDTO with an smsto: URI. The second button only
 * closes the menu.
 */
package com.quanonor.client.ui.broker;

import android.content.Intent;
import android.net.Uri;

import com.quanonor.client.ui.common.dialog.ThreeButtonDialogListener;

class CallSmsDialogListener
  implements ThreeButtonDialogListener
{
  final BrokerProfileUI owner;

  CallSmsDialogListener(BrokerProfileUI paramBrokerProfileUI)
  {
    this.owner = paramBrokerProfileUI;
  }

  @Override
  public void onSecond() {
    this.owner.moreMenuDialog.dismiss();
  }

  @Override
  public void onFirst()
  {
    // When the text is null or equals "", the method returns without dismissing, so the menu stays
    // open.
    if ((this.owner.phoneView.getText() == null) || (this.owner.phoneView.getText().equals("")))
      return;
    // Surrounding whitespace is trimmed before the number goes into the URI. The menu closes only
    // after the activity is started.
    Intent localIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.owner.phoneView.getText().toString().trim()));
    this.owner.startActivity(localIntent);
    this.owner.moreMenuDialog.dismiss();
  }

  @Override
  public void onThird()
  {
    if ((this.owner.phoneView.getText() == null) || (this.owner.phoneView.getText().equals("")))
      return;
    // The same null and empty check applies here. The trimmed number fills the smsto: URI.
    Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + this.owner.phoneView.getText().toString().trim()));
    this.owner.startActivity(localIntent);
    this.owner.moreMenuDialog.dismiss();
  }
}
