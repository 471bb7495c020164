/*
 * Handles the blacklist confirmation dialog. Cancel only closes it. Confirm closes followDialog,
 * shows a progress dialog, calls updateBlacklist with the broker's relUserId and false, and then
 * closes the dialog.
 */
package com.quanonor.client.ui.broker;

import com.quanonor.client.util.AndroidUtils;

class BlacklistDialogListener
  implements com.quanonor.client.ui.common.dialog.TwoButtonDialogListener
{
  final AddBrokerDialogListener owner;

  BlacklistDialogListener(AddBrokerDialogListener paramAddBrokerDialogListener)
  {
    this.owner = paramAddBrokerDialogListener;
  }

  @Override
  public void onCancel()
  {
    this.owner.owner.commonDialog.dismiss();
  }

  @Override
  public void onConfirm()
  {
    this.owner.owner.followDialog.dismiss();
    // The id is chosen the same way as on the follow path: clientBrokerExtra first, clientBroker
    // only when it is null.
    if (this.owner.owner.clientBrokerExtra != null) {
      this.owner.owner.progressDialog = AndroidUtils.showProgressDialog(this.owner.owner.getContext(), "正在加入黑名单...");
      this.owner.owner.updateBlacklist(this.owner.owner.clientBrokerExtra.relUserId, false);
    } else {
      this.owner.owner.progressDialog = AndroidUtils.showProgressDialog(this.owner.owner.getContext(), "正在加入黑名单...");
      this.owner.owner.updateBlacklist(this.owner.owner.clientBroker.relUserId, false);
    }
    this.owner.owner.commonDialog.dismiss();
  }
}
