/*
 * Handles the four options of an image menu shown over the area broker list. The first option only
 * closes the menu. The other three each set a different filterMode on the shared
 * FindBrokerByAreaUI (-1, 1 or 2), reset pageIndex to 0, update filter visibility, show a progress
 * dialog and reload brokers before closing the menu.
 */
package com.quanonor.client.ui.find;

import com.quanonor.client.ui.common.dialog.ImageMenuDialog;
import com.quanonor.client.ui.common.dialog.ImageMenuListener;
import com.quanonor.client.util.AndroidUtils;

class FindBrokerByAreaCallback implements ImageMenuListener {
  private final ImageMenuDialog dialog;
  
  final FindBrokerByAreaUI ui;
  
  FindBrokerByAreaCallback(FindBrokerByAreaUI paramFindBrokerByAreaUI, ImageMenuDialog paramImageMenuDialog) {
    ui = paramFindBrokerByAreaUI;
    dialog = paramImageMenuDialog;
  }
  
  @Override
  public void onFirstOption() {
    dialog.dismiss();
  }
  
  @Override
  public void onFourthOption() {
    ui.filterMode = 2;
    ui.pageIndex = 0;
    ui.applyFilterVisibility(dialog);
    // The progress dialog is stored on the ui before loadBrokers is called, so it already exists
    // when loading starts.
    ui.progressDialog = AndroidUtils.showProgressDialog(ui.getContext(), "正在努力为您加载数据...");
    ui.loadBrokers();
    dialog.dismiss();
  }
  
  @Override
  public void onSecondOption() {
    ui.filterMode = -1;
    ui.pageIndex = 0;
    ui.applyFilterVisibility(dialog);
    ui.progressDialog = AndroidUtils.showProgressDialog(ui.getContext(), "正在努力为您加载数据...");
    ui.loadBrokers();
    dialog.dismiss();
  }
  
  @Override
  public void onThirdOption() {
    ui.filterMode = 1;
    ui.pageIndex = 0;
    ui.applyFilterVisibility(dialog);
    ui.progressDialog = AndroidUtils.showProgressDialog(ui.getContext(), "正在努力为您加载数据...");
    ui.loadBrokers();
    dialog.dismiss();
  }
}
