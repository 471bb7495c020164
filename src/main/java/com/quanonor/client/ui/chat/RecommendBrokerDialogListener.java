/*
 * Handles the two-text dialog on the broker recommendation screen. The left choice clears the
 * recommendations and then closes the dialog. The right choice only closes it.
 */
package com.quanonor.client.ui.chat;

import com.quanonor.client.ui.common.dialog.DoubleTextDialog;
import com.quanonor.client.ui.common.dialog.DoubleTextDialogListener;

class RecommendBrokerDialogListener
  implements DoubleTextDialogListener
{
  private final DoubleTextDialog dialog;
  final RecommendBrokerUI ui;

  RecommendBrokerDialogListener(RecommendBrokerUI paramRecommendBrokerUI, DoubleTextDialog paramDoubleTextDialog)
  {
    this.ui = paramRecommendBrokerUI;
    this.dialog = paramDoubleTextDialog;
  }

  @Override
  public void onLeft()
  {
    // Clearing runs before the dialog is dismissed.
    this.ui.clearRecommendations();
    this.dialog.dismiss();
  }

  @Override
  public void onRight()
  {
    this.dialog.dismiss();
  }
}
