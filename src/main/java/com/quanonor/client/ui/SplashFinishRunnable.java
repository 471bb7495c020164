/*
 * Closes the splash UI only when SplashUI.readyToNavigate reports it ready, so an earlier run
 * leaves the screen open; exceptions are traced through ClientLog.
 */
package com.quanonor.client.ui;

import com.quanonor.client.http.ClientLog;

class SplashFinishRunnable implements Runnable {
  final SplashUI ownerUi;
  final SplashUI ui;

  SplashFinishRunnable(SplashUI owner_ui, SplashUI ui) {
    this.ownerUi = owner_ui;
    this.ui = ui;
  }

  @Override
  public final void run() {
    try {
      if (SplashUI.readyToNavigate(this.ui)) {
        this.ui.finish();
      }
    } catch (Exception e) {
      ClientLog.trace("WelcomeDuration", "DISPLAY_DURATION run() ex = " + e.getMessage());
    }
  }
}
