/*
 * Runs the owner's version check and profiling setup in that order, then marks the timer expired
 * on ui; nothing here catches exceptions.
 */
package com.quanonor.client.ui;

class SplashInitRunnable implements Runnable {
  final SplashUI ownerUi;
  final SplashUI ui;

  SplashInitRunnable(SplashUI owner_ui, SplashUI ui) {
    this.ownerUi = owner_ui;
    this.ui = ui;
  }

  @Override
  public final void run() {
    this.ownerUi.checkVersionUpdate();
    this.ownerUi.initProfiling();
    SplashUI.markTimerExpired(this.ui);
  }
}
