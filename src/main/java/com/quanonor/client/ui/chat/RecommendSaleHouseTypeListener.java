/*
 * Handles the two options of the image choice dialog on the sale-house recommendation screen. Each
 * option sets tabType to 1 or 2, relabels the action button, updates the tab view and reloads the
 * houses, then closes the dialog.
 */
package com.quanonor.client.ui.chat;

import com.quanonor.client.ui.common.dialog.ImageChoiceDialog;
import com.quanonor.client.ui.common.dialog.ImageChoiceDialogListener;

class RecommendSaleHouseTypeListener
  implements ImageChoiceDialogListener
{
  private final ImageChoiceDialog dialog;
  final RecommendSaleHouseUI ui;

  RecommendSaleHouseTypeListener(RecommendSaleHouseUI paramRecommendSaleHouseUI, ImageChoiceDialog paramImageChoiceDialog)
  {
    this.ui = paramRecommendSaleHouseUI;
    this.dialog = paramImageChoiceDialog;
  }

  @Override
  public void onFirstOption()
  {
    // tabType is assigned before loadHouses runs, so any read of it during the reload sees the new
    // tab.
    this.ui.tabType = 1;
    this.ui.actionButton.setText("全部推荐");
    this.ui.updateTabView(this.dialog);
    this.ui.loadHouses();
    this.dialog.dismiss();
  }

  @Override
  public void onSecondOption()
  {
    // The second option follows the same order as the first, with tabType 2 and its own button
    // label.
    this.ui.tabType = 2;
    this.ui.actionButton.setText("符合需求");
    this.ui.updateTabView(this.dialog);
    this.ui.loadHouses();
    this.dialog.dismiss();
  }
}
