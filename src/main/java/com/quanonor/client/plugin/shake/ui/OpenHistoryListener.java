/*
 * Click listener that starts the ShakeHistoryUI_ screen through its builder with the activity's
 * context, then sets history_enter and shake_exit as the transition. The transition call comes
 * right after the start, which is when it takes effect.
 */
package com.quanonor.client.plugin.shake.ui;

import com.quanonor.client.R;

import android.view.View;

/**
 * <p>
 * 启动<strong>摇一摇历史记录界面</strong>的点击事件监听器.
 */
class OpenHistoryListener implements android.view.View.OnClickListener {

    final ShakeActivity activity;

    OpenHistoryListener(ShakeActivity shakeActivity) {
        activity = shakeActivity;
    }

    @Override
    public void onClick(View arg0) {
        ShakeHistoryUI_.createBuilder(activity.getContext()).start();
        activity.overridePendingTransition(R.anim.history_enter, R.anim.shake_exit);
    }
}
