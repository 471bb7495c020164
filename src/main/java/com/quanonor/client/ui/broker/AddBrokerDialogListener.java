/*
 * Handles the two-choice dialog on the broker profile screen. The first choice opens commonDialog
 * with a BlacklistDialogListener. The second choice closes followDialog and either shows the
 * confirmation sheet or starts the follow request directly, depending on the nearbyBroker
 * preference.
 */
package com.quanonor.client.ui.broker;

import com.quanonor.client.ui.common.dialog.ChoiceDialogListener;
import com.quanonor.client.util.AndroidUtils;

class AddBrokerDialogListener
  implements ChoiceDialogListener
{
  final BrokerProfileUI owner;

  AddBrokerDialogListener(BrokerProfileUI paramBrokerProfileUI)
  {
    this.owner = paramBrokerProfileUI;
  }

  @Override
  public void onFirstChoice() {
    this.owner.commonDialog.setListener(new BlacklistDialogListener(this));
    this.owner.commonDialog.show();
  }

  @Override
  public void onSecondChoice()
  {
    this.owner.followDialog.dismiss();
    // The listener is attached before the branch, so it is in place whenever the sheet is shown
    // later.
    this.owner.actionSheet.setListener(new AddBrokerConfirmListener(this));
    // While the preference is false the sheet is shown and the request waits for its negative
    // button. Once it is true, the follow request starts here with a progress dialog.
    if (!this.owner.prefs.getNearbyBroker().get()) {
      this.owner.actionSheet.messageView.setText("添加经纪人后，你的出售房源将默认委托给该经纪人，删除经纪人可解除委托。");
      this.owner.actionSheet.show();
    } else if (this.owner.clientBrokerExtra != null) {
      this.owner.progressDialog = AndroidUtils.showProgressDialog(this.owner.getContext(), "正在添加经纪人...");
      this.owner.updateFollow(this.owner.clientBrokerExtra.relUserId);
    } else {
      this.owner.progressDialog = AndroidUtils.showProgressDialog(this.owner.getContext(), "正在添加经纪人...");
      this.owner.updateFollow(this.owner.clientBroker.relUserId);
    }
  }
}
