/*
 * On each click, reads the feedback input, trims it and starts a new FeedBackSubmitTask with that
 * text. The task is stored in ui.submitTask, and the text is passed on as is, even when empty.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class FeedBackSubmitClickListener implements android.view.View.OnClickListener
{

    FeedBackSubmitClickListener(FeedBackUI feedbackui)
    {
        super();
        ui = feedbackui;
    }

    @Override
    public void onClick(View view)
    {
        String content = ui.feedbackInput.getText().toString().trim();
        ui.submitTask = new FeedBackSubmitTask(this,content);
        ui.submitTask.execute(new Void[0]);
    }

    final FeedBackUI ui;
}
