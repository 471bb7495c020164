/*
 * Concrete AndroidAnnotations activity for ReplyListUI. showReplies and showError are posted to
 * handler_ for the UI thread, while loadReplies and markQuestionRead are queued on
 * BackgroundExecutor. The static callSuper methods let those runnables run the original bodies.
 * onCreate reads the question extra and injects the service, title bar and adapter before
 * super.onCreate. setContentView then binds the views, finishes bean setup and calls initViews.
 * setIntent re-reads the extras so that question follows a replaced intent.
 */
package com.quanonor.client.plugin.question.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.QuestionReplyData;
import com.quanonor.client.api.vo.QuestionVo;
import com.quanonor.client.service.AppQuestionService;
import com.quanonor.client.ui.common.ActivityTitleBar;
import com.quanonor.client.ui.common.PullToRefreshView;
import com.quanonor.client.ui.common.ReplyAdapterImpl;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class ReplyListUI_
    extends ReplyListUI
{

    /**
     * Bound to the looper of the thread that constructs the activity, so posted display work runs
     * on its main thread.
     */
    private Handler handler_ = new Handler();

    public static ReplyListUIBuilder builder(Context context) {
        return new ReplyListUIBuilder(context);
    }

    @Override
    public void showReplies(final QuestionReplyData data) {
        handler_.post(new ReplyListDataRunnable(this, data));
    }

    @Override
    public void showError(final String message) {
        handler_.post(new ReplyListStringRunnable(this, message));
    }

    @Override
    public void loadReplies() {
        BackgroundExecutor.execute(new ReplyListVoidRunnable(this));
    }

    @Override
    public void markQuestionRead() {
        BackgroundExecutor.execute(new ReplyListOtherRunnable(this));
    }

    /**
     * The cast to T is unchecked after erasure. A wrong extra type fails at the caller's
     * QuestionVo cast, which readExtras catches.
     */
    private <T >T castExtra(Object object) {
        return ((T) object);
    }

    private void injectBeans(Bundle savedInstanceState) {
        // Extras are read first so question is set before initViews uses it for the title, the
        // text and the reply queries.
        readExtras();
        this.questionService = AppQuestionService.getInstance(this);
        this.titleBar = ActivityTitleBar.create(this);
        this.adapter = ReplyAdapterImpl.create(this);
    }

    // Let the posted runnables run the original implementations, bypassing the thread-switching overrides.
    static void callSuperLoadReplies(ReplyListUI_ ui) {
        ui.superLoadReplies();
    }

    static void callSuperShowReplies(ReplyListUI_ ui, QuestionReplyData data) {
        ui.superShowReplies(data);
    }

    static void callSuperShowError(ReplyListUI_ ui, String message) {
        ui.superShowError(message);
    }

    static void callSuperMarkQuestionRead(ReplyListUI_ ui) {
        ui.superMarkQuestionRead();
    }

    /**
     * The views are found before initViews, which immediately uses refreshView, questionText and
     * titleBar.
     */
    private void bindViews() {
        questionText = ((TextView) findViewById(R.id.question_text));
        listView = ((ListView) findViewById(R.id.listView));
        refreshView = ((PullToRefreshView) findViewById(R.id.refresh_view));
        emptyView = ((TextView) findViewById(R.id.emptyView));
        ((AppQuestionService) questionService).afterInjection();
        ((ActivityTitleBar) titleBar).bindViews();
        ((ReplyAdapterImpl) adapter).refresh();
        initViews();
    }

    @SuppressWarnings({
        "deprecation",
        "unused"
    })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
            setContentView(R.layout.reply_list_activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5, the first non-repeated back key calls onBackPressed
        // directly. super.onKeyDown still gets the event.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // This refreshes only the question field; nothing is reloaded here.
        readExtras();
    }

    private void readExtras() {
        // If there are no extras or no question key, question stays as it was. A wrong type is
        // logged and also leaves it unchanged.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("question")) {
                try {
                    question = ((QuestionVo) castExtra(extras_.get("question")));
                } catch (ClassCastException e) {
                    Log.e("ReplyListUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * These private bridges call the superclass bodies directly, so a runnable already on the
     * executor or handler does not queue itself again.
     */
    private void superLoadReplies() {
        super.loadReplies();
    }

    private void superShowReplies(QuestionReplyData data) {
        super.showReplies(data);
    }

    private void superShowError(String message) {
        super.showError(message);
    }

    private void superMarkQuestionRead() {
        super.markQuestionRead();
    }

}
