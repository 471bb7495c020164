/*
 * Forwards the clicked row's position to openReply on the question list screen; the clicked view
 * and the row id are not used.
 */
package com.quanonor.client.plugin.question.ui;

import android.view.View;
import android.widget.AdapterView;

class QuestionListItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionListUI_ ui;

    QuestionListItemClickListener(QuestionListUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ui.openReply(position);
    }
}
