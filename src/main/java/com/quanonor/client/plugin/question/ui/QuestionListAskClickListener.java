/*
 * On a click, opens the new-question screen from the list's context through NewQuestionUI_.builder
 * and asks for a result with request code 1023.
 */
package com.quanonor.client.plugin.question.ui;

import android.view.View;

class QuestionListAskClickListener implements View.OnClickListener {
    final QuestionListUI ui;

    QuestionListAskClickListener(QuestionListUI ui) {
       this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        NewQuestionUI_.builder(ui.getContext()).startForResult(1023);
    }
}
