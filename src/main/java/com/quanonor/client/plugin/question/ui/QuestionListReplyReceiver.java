/*
 * Listens for broadcasts and, for the new-question-reply action only, resets the list screen's
 * page counter to 0 and calls loadQuestions; a null intent or any other action does nothing.
 */
package com.quanonor.client.plugin.question.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QuestionListReplyReceiver extends BroadcastReceiver {
    final QuestionListUI ui;

    QuestionListReplyReceiver(QuestionListUI ui) {
        this.ui = ui;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 收到新回复时从第一页重新加载
        if (intent != null && "com.quanonor.client.action_new_question_reply".equals(intent.getAction())) {
            ui.page = 0;
            ui.loadQuestions();
        }
    }
}
