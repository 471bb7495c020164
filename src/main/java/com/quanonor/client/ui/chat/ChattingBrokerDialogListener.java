/*
 * Handles the two actions of the collapsible dialog on the chat screen. The first action refreshes
 * the conversation thread. The second action either goes back or opens the broker profile in mode
 * 2.
 */
package com.quanonor.client.ui.chat;

import com.quanonor.client.ui.broker.BrokerProfileUI_;
import com.quanonor.client.ui.common.dialog.CollapsibleDialog;
import com.quanonor.client.ui.common.dialog.CollapsibleDialogListener;

class ChattingBrokerDialogListener
  implements CollapsibleDialogListener
{
  private final CollapsibleDialog dialog;
  final ChattingUI ui;

  ChattingBrokerDialogListener(ChattingUI paramChattingUI, CollapsibleDialog paramCollapsibleDialog)
  {
    this.ui = paramChattingUI;
    this.dialog = paramCollapsibleDialog;
  }

  @Override
  public void onFirstAction()
  {
    this.ui.refreshThread();
    this.dialog.dismiss();
  }

  @Override
  public void onSecondAction()
  {
    // When the screen is set to finish on back, going back replaces opening the profile, and the
    // early return skips the dismiss call below.
    if (this.ui.finishOnBack)
    {
      this.ui.onBackPressed();
      return;
    }
    // The profile target falls back in order: the broker object, then a positive brokerId, then
    // the thread's related user. If none is present, nothing opens but the dialog still closes.
    if (this.ui.clientBroker != null)
      BrokerProfileUI_.intentBuilder(this.ui.getContext()).withMode(2).withBroker(this.ui.clientBroker).withUserId(this.ui.clientBroker.id).start();
    else if ((this.ui.brokerId != null) && (this.ui.brokerId.longValue() > 0L))
      BrokerProfileUI_.intentBuilder(this.ui.getContext()).withMode(2).withUserId(this.ui.brokerId.longValue()).start();
    else if ((this.ui.thread != null) && (this.ui.thread.relUser != null))
      BrokerProfileUI_.intentBuilder(this.ui.getContext()).withMode(2).withUserId(this.ui.thread.relUser.id).start();
    this.dialog.dismiss();
  }
}
