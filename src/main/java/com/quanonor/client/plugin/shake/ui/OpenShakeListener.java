/*
 * Click listener that launches ShakeActivity_ from the history screen's context, then overrides
 * the transition with no enter animation and history_exit for the leaving screen.
 */
package com.quanonor.client.plugin.shake.ui;

import com.quanonor.client.R;

import android.view.View;

class OpenShakeListener implements android.view.View.OnClickListener {

    final ShakeHistoryUI historyUi;

    OpenShakeListener(ShakeHistoryUI shakeHistoryUI) {
        historyUi = shakeHistoryUI;
    }

    @Override
    public void onClick(View arg0) {
        ShakeActivity_.createBuilder(historyUi.getContext()).launch();
        historyUi.overridePendingTransition(0, R.anim.history_exit);
    }
}
