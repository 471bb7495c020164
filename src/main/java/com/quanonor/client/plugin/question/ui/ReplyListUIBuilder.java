/*
 * Fluent builder for an Intent that opens ReplyListUI_: putQuestion adds the QuestionVo under the
 * "question" extra and returns the builder, so it must be called before startForResult for the
 * extra to be sent.
 */
package com.quanonor.client.plugin.question.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanonor.client.api.vo.QuestionVo;

public class ReplyListUIBuilder {
    private Context context;
    private final Intent intent;

    public ReplyListUIBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, ReplyListUI_.class);
    }

    public ReplyListUIBuilder putQuestion(QuestionVo question) {
        intent.putExtra("question", question);
        return this;
    }

    /**
     * Only an Activity context gets a result back; any other context starts the screen without one
     * and drops requestCode.
     */
    public void startForResult(int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
