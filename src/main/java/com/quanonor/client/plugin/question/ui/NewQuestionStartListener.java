/*
 * On a click, shows a "开始提问..." progress dialog and stores it in the screen's progressDialog field
 * before calling submitQuestion on that same screen.
 */
package com.quanonor.client.plugin.question.ui;

import android.view.View;

class NewQuestionStartListener implements View.OnClickListener {
    final NewQuestionUI ui;

    NewQuestionStartListener(NewQuestionUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        ui.progressDialog = com.quanonor.client.util.AndroidUtils.showProgressDialog(ui.getContext(), "开始提问...");
        ui.submitQuestion();
    }
}
