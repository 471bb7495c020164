/*
 * Concrete AndroidAnnotations activity for QuestionListUI. showQuestions and showError are posted
 * to handler_ for the UI thread, and loadQuestions is queued on BackgroundExecutor. The static
 * callSuper methods let those runnables run the original bodies. onCreate injects the title bar,
 * question service and adapter. setContentView then binds the list, the empty view and the
 * pull-to-refresh view, attaches the item-click listener, finishes bean setup and calls initViews.
 * Results for request code 1023 go to onReplyResult.
 */
package com.quanonor.client.plugin.question.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.QuestionData;
import com.quanonor.client.service.AppQuestionService;
import com.quanonor.client.ui.common.ActivityTitleBar;
import com.quanonor.client.ui.common.PullToRefreshView;
import com.quanonor.client.ui.common.QuestionAdapterImpl;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class QuestionListUI_
    extends QuestionListUI
{

    /**
     * Bound to the looper of the thread that constructs the activity, so the posted display work
     * runs on its main thread.
     */
    private Handler handler_ = new Handler();

    public static QuestionListUIStarter builder(Context context) {
        return new QuestionListUIStarter(context);
    }

    @Override
    public void showQuestions(final QuestionData data) {
        handler_.post(new QuestionListDataRunnable(this, data));
    }

    @Override
    public void showError(final String message) {
        handler_.post(new QuestionListStringRunnable(this, message));
    }

    @Override
    public void loadQuestions() {
        BackgroundExecutor.execute(new QuestionListVoidRunnable(this));
    }

    private void injectBeans(Bundle savedInstanceState) {
        this.titleBar = ActivityTitleBar.create(this);
        this.questionService = AppQuestionService.getInstance(this);
        this.adapter = QuestionAdapterImpl.create(this);
    }

    // Let the posted runnables run the original implementations, bypassing the thread-switching overrides.
    static void callSuperLoadQuestions(QuestionListUI_ ui) {
        ui.superLoadQuestions();
    }

    static void callSuperShowQuestions(QuestionListUI_ ui, QuestionData data) {
        ui.superShowQuestions(data);
    }

    static void callSuperShowError(QuestionListUI_ ui, String message) {
        ui.superShowError(message);
    }

    private void bindViews() {
        listView = ((ListView) findViewById(R.id.listView));
        emptyView = ((LinearLayout) findViewById(R.id.emptyView));
        refreshView = ((PullToRefreshView) findViewById(R.id.refresh_view));
        // The list is looked up a second time as a generic AdapterView only to attach the click
        // listener. If the layout lacks that id, the listener is skipped instead of causing a
        // failure.
        AdapterView adapterView = ((AdapterView) findViewById(R.id.listView));
        if (adapterView!= null) {
            adapterView.setOnItemClickListener(new QuestionListItemClickListener(this));
        }
        ((ActivityTitleBar) titleBar).bindViews();
        ((AppQuestionService) questionService).afterInjection();
        ((QuestionAdapterImpl) adapter).refresh();
        initViews();
    }

    @SuppressWarnings({
        "deprecation",
        "unused"
    })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before setContentView because bindViews casts the injected beans and
        // finishes their setup.
        injectBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
            setContentView(R.layout.question_list_activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5, the first non-repeated back key calls onBackPressed
        // directly. super.onKeyDown still receives the event either way.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. Only request code 1023 is forwarded, with its result code and intent,
        // to onReplyResult; other codes are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1023:
                onReplyResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload binds views only after the layout is set, so findViewById searches the new
        // hierarchy.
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

    private void superLoadQuestions() {
        super.loadQuestions();
    }

    private void superShowQuestions(QuestionData data) {
        super.showQuestions(data);
    }

    private void superShowError(String message) {
        super.showError(message);
    }

}
