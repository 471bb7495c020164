/*
 * Closes the splash UI held in ui when run, with no readiness check; an exception from finish is
 * traced through ClientLog and not propagated.
 */
package com.quanonor.client.ui;

import com.quanonor.client.http.ClientLog;

class SplashDurationRunnable implements Runnable {
  final SplashUI ownerUi;
  final SplashUI ui;

  SplashDurationRunnable(SplashUI owner_ui, SplashUI ui) {
    this.ownerUi = owner_ui;
    this.ui = ui;
  }

  @Override
  public final void run() {
    try {
      this.ui.finish();
    } catch (Exception e) {
      ClientLog.trace("SplashDuration", "DISPLAY_DURATION_MAX run() ex = " + e.getMessage());
    }
  }
}
