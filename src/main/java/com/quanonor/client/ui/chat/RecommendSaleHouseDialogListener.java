/*
 * Handles the two-text dialog on the sale-house recommendation screen. The left choice clears and
 * reloads the houses and then closes the dialog. The right choice only closes it.
 */
package com.quanonor.client.ui.chat;

import com.quanonor.client.ui.common.dialog.DoubleTextDialog;
import com.quanonor.client.ui.common.dialog.DoubleTextDialogListener;

class RecommendSaleHouseDialogListener
  implements DoubleTextDialogListener
{
  private final DoubleTextDialog dialog;
  final RecommendSaleHouseUI ui;

  RecommendSaleHouseDialogListener(RecommendSaleHouseUI paramRecommendSaleHouseUI, DoubleTextDialog paramDoubleTextDialog)
  {
    this.ui = paramRecommendSaleHouseUI;
    this.dialog = paramDoubleTextDialog;
  }

  @Override
  public void onLeft()
  {
    // Clearing and reloading start before the dialog is dismissed.
    this.ui.clearAndReload();
    this.dialog.dismiss();
  }

  @Override
  public void onRight()
  {
    this.dialog.dismiss();
  }
}
