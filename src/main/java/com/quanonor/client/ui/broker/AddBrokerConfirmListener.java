/*
 * Handles the two buttons of the checkbox sheet that is shown before a broker is added, reaching
 * the profile screen through owner.owner. The positive button only closes the sheet. The negative
 * button saves the checkbox state, starts the follow request and then closes the sheet.
 */
package com.quanonor.client.ui.broker;

import com.quanonor.client.ui.common.dialog.CheckBoxDialogListener;
import com.quanonor.client.util.AndroidUtils;

class AddBrokerConfirmListener
  implements CheckBoxDialogListener
{
  final AddBrokerDialogListener owner;

  AddBrokerConfirmListener(AddBrokerDialogListener paramAddBrokerDialogListener)
  {
    this.owner = paramAddBrokerDialogListener;
  }

  @Override
  public void onPositive() {
    this.owner.owner.actionSheet.dismiss();
  }

  @Override
  public void onNegative()
  {
    // The preference is rewritten on every negative press, so onSecondChoice skips this sheet only
    // if the box was checked on the last press.
    if (this.owner.owner.actionSheet.checkBox.isChecked())
      this.owner.owner.prefs.getNearbyBroker().put(true);
    else {
      this.owner.owner.prefs.getNearbyBroker().put(false);
    }
    // clientBrokerExtra, read from the intent, takes precedence. clientBroker's id is used only
    // when clientBrokerExtra is null.
    if (this.owner.owner.clientBrokerExtra != null) {
      this.owner.owner.progressDialog = AndroidUtils.showProgressDialog(this.owner.owner.getContext(), "正在添加经纪人...");
      this.owner.owner.updateFollow(this.owner.owner.clientBrokerExtra.relUserId);
    } else {
      this.owner.owner.progressDialog = AndroidUtils.showProgressDialog(this.owner.owner.getContext(), "正在添加经纪人...");
      this.owner.owner.updateFollow(this.owner.owner.clientBroker.relUserId);
    }
    this.owner.owner.actionSheet.dismiss();
  }
}
